/*
 * Single-method callback that a comment-count view calls when its count is tapped.
 */
package com.tj.tjbase.function.comment;

/**
 * Click on the comment count of a CommentNumLayout; the screen usually opens the comment list.
 */
public interface CommentNumListener {
    void onClickCommentNumListener();
}
