/*
 * Describes which features a content template turns on, namely comments, description, share,
 * thumbs-up, collection and related videos, along with a related-video count and a theme string.
 * Every flag defaults to false, so a feature stays off unless the data sets it.
 */
package com.tj.tjvideo.bean;

public class VideoContentTemplateStyleBean {

    /**
     * The fields start with "is", which gives accessors such as isIsSupportComment and
     * setIsSupportComment.
     */
    private boolean isSupportComment;
    private boolean isSupportDescription;
    private boolean isDisplayShare;
    private boolean isDisplayThumbup;
    private boolean isDisplayCollection;
    private boolean isSupportRelatedVideo;
    /**
     * Nothing here ties this to isSupportRelatedVideo, so a count can be set while the flag is
     * false, and it defaults to 0.
     */
    private int relatedVideoCount;
    /**
     * A free string that this class does not check against any set of values.
     */
    private String theme;

    public boolean isIsSupportComment() {
        return isSupportComment;
    }

    public void setIsSupportComment(boolean isSupportComment) {
        this.isSupportComment = isSupportComment;
    }

    public boolean isIsSupportDescription() {
        return isSupportDescription;
    }

    public void setIsSupportDescription(boolean isSupportDescription) {
        this.isSupportDescription = isSupportDescription;
    }

    public boolean isIsDisplayShare() {
        return isDisplayShare;
    }

    public void setIsDisplayShare(boolean isDisplayShare) {
        this.isDisplayShare = isDisplayShare;
    }

    public boolean isIsDisplayThumbup() {
        return isDisplayThumbup;
    }

    public void setIsDisplayThumbup(boolean isDisplayThumbup) {
        this.isDisplayThumbup = isDisplayThumbup;
    }

    public boolean isIsDisplayCollection() {
        return isDisplayCollection;
    }

    public void setIsDisplayCollection(boolean isDisplayCollection) {
        this.isDisplayCollection = isDisplayCollection;
    }

    public boolean isIsSupportRelatedVideo() {
        return isSupportRelatedVideo;
    }

    public void setIsSupportRelatedVideo(boolean isSupportRelatedVideo) {
        this.isSupportRelatedVideo = isSupportRelatedVideo;
    }

    public int getRelatedVideoCount() {
        return relatedVideoCount;
    }

    public void setRelatedVideoCount(int relatedVideoCount) {
        this.relatedVideoCount = relatedVideoCount;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
