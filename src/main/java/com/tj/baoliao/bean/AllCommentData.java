/*
 * Holds one page of comments. getList returns the stored list itself, so a caller that changes it
 * changes this page.
 */
package com.tj.baoliao.bean;

import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;

import java.util.ArrayList;

/**
 * The "data" of listCommentByContentIdAndContentType: one page of comments.
 */
public class AllCommentData {
    private ArrayList<CommentArrBean> list;

    public ArrayList<CommentArrBean> getList() {
        return list;
    }
}
