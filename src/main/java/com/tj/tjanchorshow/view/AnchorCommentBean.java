/*
 * Carries one overlay message. Only type is needed for a like, while commentName and
 * commentContent serve the comment kind. Nothing in this class checks that type is 1 or 2.
 */
package com.tj.tjanchorshow.view;


/**
 * A message shown over the live: type 1 a comment (name: content), 2 a like.
 */
public class AnchorCommentBean {
    private int type;
    private String commentName;
    private String commentContent;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }
}
