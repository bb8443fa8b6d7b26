/*
 * Holds a video's detail as plain fields with getters and setters: ids, type, texts, counts, the
 * collect flag, and two lists, videoList and ads. There is no logic, so the lists stay null and
 * the numbers 0 until set.
 */
package com.tj.tjvideo.bean;

import java.util.List;

/**
 * A video's detail as getVideoContentById answers it (read by Gson): ids, texts, counts, whether the user collected it, its videos and its ads.
 */
public class VideoContentBean {
    private int id;
    private int contentId;
    /**
     * An int type code whose values are not defined here; it is 0 when never set.
     */
    private int contentType;
    private String title;
    private String subtitle;
    private String summary;
    private String publishTime;
    private String imgUrl;
    /**
     * Spelled the same way as in ChannelInfoBean, and its accessors keep the spelling.
     */
    private String shareUlr;
    private int commentCount;
    private int topCount;
    /**
     * The field is isCollect, but the accessors are isCollect() and setCollect. A tool that reads
     * fields sees isCollect; one that derives names from the accessors sees collect.
     */
    private boolean isCollect;
    /**
     * Null until set; this getter and the ads getter return the stored lists themselves, not
     * copies.
     */
    private List<VideoContentVideoListBean> videoList;
    private List<VideoContentVideoAdsBean> ads;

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

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public void setShareUlr(String shareUlr) {
        this.shareUlr = shareUlr;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public boolean isCollect() {
        return isCollect;
    }

    /**
     * Parameter and field share the name isCollect, so this.isCollect is needed to write the
     * field.
     */
    public void setCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public List<VideoContentVideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoContentVideoListBean> videoList) {
        this.videoList = videoList;
    }

    public List<VideoContentVideoAdsBean> getAds() {
        return ads;
    }

    public void setAds(List<VideoContentVideoAdsBean> ads) {
        this.ads = ads;
    }
}
