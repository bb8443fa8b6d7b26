/*
 * One row of the member's comment list: the commenter's image and name, the comment with its time,
 * and the title of the content it was made on, with the ids needed to reach that content. Gson
 * fills the fields by name, so each field name is the response key.
 */
package com.tj.tjuser.bean;

/**
 * One of the member's comments (listMyComment, read with Gson): who, when, what, and on which
 * content (contentId, contentType, fromFlag; cId the self-media content id).
 */
public class UserCommentBean {
    private String memberImg;
    private String memberName;
    private String creationTime;
    private String comment;
    private String contentTitle;
    /**
     * contentType, contentId and fromFlag are plain ints, so a missing key leaves them at 0.
     */
    private int contentType;
    private int contentId;
    private int fromFlag;
    /**
     * The accessors are getCId and setCId; Gson matches the field name cId, not the accessor
     * names.
     */
    private int cId;

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    public int getCId() {
        return cId;
    }

    public void setCId(int cId) {
        this.cId = cId;
    }
}
