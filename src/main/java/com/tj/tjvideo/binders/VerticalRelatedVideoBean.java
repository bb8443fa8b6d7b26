/*
 * Adds title, picture URL, source, publish time and duration strings to a BaseContent row. The
 * constructor only forwards id, content id, content type and flag to BaseContent, so every string
 * here stays null until its setter is called. Publish time and duration are kept as the text they
 * were set with and are not parsed or formatted.
 */
package com.tj.tjvideo.binders;

import com.tj.tjbase.bean.BaseContent;

/**
 * A related video row: the content (BaseContent) with its texts and picture.
 */
public class VerticalRelatedVideoBean extends BaseContent {
    private String title;
    private String imgUrl;
    private String source;
    private String publishTime;
    private String duration;

    public VerticalRelatedVideoBean(int id, int contentId, int typeContent, int typeFlag) {
        super(id, contentId, typeContent, typeFlag);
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
