/*
 * Holds the fields shared by all content items and their accessors, leaving the content type to
 * subclasses.
 */
package com.torvevo.xuyong.bean;

import java.io.Serializable;

/**
 * What every content item of the app has: its id, title, subtitle, picture, share link, publish
 * time and summary, and its content type. Content refines the id, the counting id, the picture and
 * the share fields.
 */
public abstract class BaseContent implements Serializable {
    /**
     * Starts at 0 until setId runs, so an unset item also counts under id 0.
     */
    private int id;
    private String title;
    private String subtitle;
    private String imgUrl;
    private String shareUrl;
    /**
     * Kept as the string given; nothing here parses or validates it.
     */
    private String publishTime;
    private String summary;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** The id that counters (reads, likes, comments) are kept under. */
    public int getCountID() {
        // Calls getId rather than reading the field, so a subclass that overrides getId also
        // changes this value unless it overrides getCountID as well.
        return getId();
    }

    /**
     * Each concrete subclass supplies its own type code; the class itself cannot be instantiated.
     */
    public abstract int getContentType();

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
