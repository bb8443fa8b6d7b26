/*
 * A mutable holder with getters and setters and no logic. It has no field for the row kind, so
 * code that reads it must tell a picture, video or text row by which fields are set. Unset strings
 * stay null.
 */
package com.tj.tjhuodong.actdetail;

/**
 * One row of an entry's detail: a picture (coverUrl), a video (coverUrl, videoUrl and its size) or
 * a text (displayName, value).
 */
public class ActDetailBean {

    private String coverUrl;

    private String videoUrl;

    private String value;

    private String displayName;

    /**
     * Width and height default to 0 when unset, so check them before dividing for an aspect ratio.
     */
    private int width;

    private int height;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
