/*
 * Gson fills each field from the JSON key of the same name, so the keys must match the fields
 * exactly as they are spelt, including shareUlr and isCollect. Missing numbers stay 0, a missing
 * isCollect stays false, and missing lists stay null, so callers must check audioList and
 * relatedList before using them. audioList reaches the playable streams through
 * AudioDetailListBean and its play URLs. relatedList holds the AudioDetailRelatedBean entries for
 * the related section.
 */
package com.tj.tjaudio.bean;

import java.util.List;

/**
 * An audio's detail as getAudionContentById answers it (read by Gson): its ids, texts, counts, whether the user collected it, its audio streams and its related audios.
 */
public class AudioDetail {
    /**
     * The response carries both id and contentId, and nothing in this class links one to the
     * other.
     */
    private int id;
    private int contentId;
    private int contentType;
    private String title;
    private String subtitle;
    private String summary;
    private String source;
    private String publishTime;
    private String imgUrl;
    private String shareUlr;
    /**
     * Both counts come straight from the response and are 0 when absent; only the setters change
     * them.
     */
    private int commentCount;
    private int topCount;
    /**
     * The field keeps its is prefix, so Gson reads the key isCollect, while the accessors are
     * named isCollect and setCollect.
     */
    private boolean isCollect;
    /**
     * Each audio in this list may carry several play URLs of its own.
     */
    private List<AudioDetailListBean> audioList;
    private List<AudioDetailRelatedBean> relatedList;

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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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

    public void setCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public List<AudioDetailListBean> getAudioList() {
        return audioList;
    }

    public void setAudioList(List<AudioDetailListBean> audioList) {
        this.audioList = audioList;
    }

    public List<AudioDetailRelatedBean> getRelatedList() {
        return relatedList;
    }

    public void setRelatedList(List<AudioDetailRelatedBean> relatedList) {
        this.relatedList = relatedList;
    }
}
