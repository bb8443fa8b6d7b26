/*
 * Wraps one page of replies. getReplyList returns the stored list itself, which stays null if
 * nothing filled it.
 */
package com.tj.baoliao.bean;

import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;

import java.util.ArrayList;

/**
 * The "data" of listReplyListByParentId: one page of replies to a comment.
 */
public class ReplyDataBean {
    private ArrayList<CommentArrBean> replyList;

    public ArrayList<CommentArrBean> getReplyList() {
        return replyList;
    }
}
