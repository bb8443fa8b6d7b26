/*
 * Holds one related video entry as plain fields: two int ids, a fromFlag, and the title, image,
 * publish time and duration as text. It has no logic, and the strings are null until set.
 */
package com.tj.tjvideo.bean;

/**
 * A video of the same essence channel (listContentByEssenceChannel, read by Gson).
 */
public class ListContentByEssenceChannelContentListBean {
    private int id;
    /**
     * A second id beside id; the two are separate fields, and nothing here links them.
     */
    private int contentId;
    /**
     * An int flag whose values are not defined here; it is 0 when never set.
     */
    private int fromFlag;
    private String title;
    private String imgUrl;
    private String publishTime;
    /**
     * Stored as text, not as a number, so any arithmetic needs parsing first.
     */
    private String duration;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
