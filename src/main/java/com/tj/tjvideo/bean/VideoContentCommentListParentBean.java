package com.tj.tjvideo.bean;

/**
 * The comment that a VideoContentCommentListBean replies to. Nothing reads its fields, so none
 * are declared.
 */
public class VideoContentCommentListParentBean {
}
