/*
 * A list entry with no setters, so its values only come from parsing.
 */
package com.torvevo.xuyong.ui.video.bean;

import java.io.Serializable;

/** One content of an essence channel's list (read by Gson), as the video lists show it. */
public class ListContentByEssenceChannelContentList implements Serializable {
    private int id;
    private int contentId;
    /**
     * The source flag is kept as the raw number it arrives as, and nothing here interprets it.
     */
    private int fromFlag;
    private String title;
    private String imgUrl;
    private String publishTime;
    /**
     * The publish time and duration are kept as the text the server sends.
     */
    private String duration;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getDuration() {
        return duration;
    }
}
