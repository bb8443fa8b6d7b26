/*
 * One comment in a video's comment list: who wrote it, when, its text and like count, plus
 * optional audio, a parent comment and pictures. It is a plain data holder whose nested beans are
 * filled by the same deserialization.
 */
package com.tj.tjvideo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoContentCommentListBean {

    /**
     * Gson's SerializedName binds the JSON key "id" to this field, so renaming idX is harmless,
     * but changing the annotation stops the id from being read.
     */
    @SerializedName("id")
    private String idX;
    /**
     * An int, unlike the string comment id, so a non-numeric member id in the data would fail to
     * parse.
     */
    private int memberId;
    private String memberName;
    private String memberImg;
    /**
     * Both time values stay as strings; nothing here parses, formats or compares them.
     */
    private String createTime;
    private String createdTimeStr;
    private String comment;
    /**
     * Defaults to 0 when the data has no value.
     */
    private int topCount;
    /**
     * Null when the comment has no audio, so check it before reading playUrl.
     */
    private VideoContentCommentListAudioInfoBean audioInfo;
    /**
     * The comment this one refers to, if any; null otherwise.
     */
    private VideoContentCommentListParentBean parent;
    /**
     * A wildcard list, so Gson fills it with generic objects such as maps rather than typed beans,
     * and callers must cast each element.
     */
    private List<?> pictures;

    public String getIdX() {
        return idX;
    }

    public void setIdX(String idX) {
        this.idX = idX;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreatedTimeStr() {
        return createdTimeStr;
    }

    public void setCreatedTimeStr(String createdTimeStr) {
        this.createdTimeStr = createdTimeStr;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public VideoContentCommentListAudioInfoBean getAudioInfo() {
        return audioInfo;
    }

    public void setAudioInfo(VideoContentCommentListAudioInfoBean audioInfo) {
        this.audioInfo = audioInfo;
    }

    public VideoContentCommentListParentBean getParent() {
        return parent;
    }

    public void setParent(VideoContentCommentListParentBean parent) {
        this.parent = parent;
    }

    public List<?> getPictures() {
        return pictures;
    }

    public void setPictures(List<?> pictures) {
        this.pictures = pictures;
    }
}
