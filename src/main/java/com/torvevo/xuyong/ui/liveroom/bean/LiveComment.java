/*
 * A serializable comment of the live room, held as plain fields. It records who wrote it (member
 * id, name, avatar address, role name), the speech id, the creation time as text, the text and two
 * counts. It may also carry media: a video with its picture and size, or a list of pictures, each
 * with its own size. Picture is a static nested class, so it is created and serialized without an
 * outer LiveComment. Nothing here computes or checks a value; every getter returns what was set.
 */
package com.torvevo.xuyong.ui.liveroom.bean;

import java.io.Serializable;
import java.util.List;

public class LiveComment implements Serializable {

    /** A picture of a comment, with its size. */
    public static class Picture implements Serializable {
        private String url;
        private int height;
        private int width;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }


    private int memberId;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    private String memberName;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    private int speechId;

    public int getSpeechId() {
        return speechId;
    }

    public void setSpeechId(int speechId) {
        this.speechId = speechId;
    }

    private String memberImg;

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    private String roleName;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * createTime is a string with no parsing here, so sorting or comparing by time must parse it
     * first.
     */
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * topCount and commentCount are plain ints, 0 when unset. Nothing here keeps them in step with
     * later changes.
     */
    private int topCount;

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    private int commentCount;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * videoUrlpicture, videoHeight and videoWidth sit beside videoUrl and stay null or 0 unless
     * set.
     */
    private String videoUrlpicture;

    public String getVideoUrlpicture() {
        return videoUrlpicture;
    }

    public void setVideoUrlpicture(String videoUrlpicture) {
        this.videoUrlpicture = videoUrlpicture;
    }

    private int videoHeight;

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    private int videoWidth;

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    /**
     * pictureList stays null unless set, so a comment without pictures may give null rather than
     * an empty list.
     */
    private List<Picture> pictureList;

    public List<Picture> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<Picture> pictureList) {
        this.pictureList = pictureList;
    }
}
