/*
 * Read-only value for one comment or reply: id, text, time, author name and avatar, plus two
 * counters; with no setters, values arrive only through serialization or reflection.
 */
package com.tj.tjbase.route.tjbaoliao.bean;

import java.io.Serializable;

/**
 * One comment on a report (爆料), or one reply to such a comment. Passed between screens as a
 * Serializable extra.
 */
public class CommentArrBean implements Serializable {

    private String id;
    private String comment;
    private String createdTime;
    private String memberName;
    private String memberImg;
    /**
     * Primitive ints, so an unset count reads as 0, never null.
     */
    private int topCount;
    private int replyCount;

    public String getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public int getTopCount() {
        return topCount;
    }

    public int getReplyCount() {
        return replyCount;
    }
}
