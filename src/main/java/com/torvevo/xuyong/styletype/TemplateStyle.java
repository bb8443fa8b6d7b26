/*
 * Serializable holder for one template's settings: a style string, a content count and flags for
 * which features are supported or displayed. Each field has a plain getter and a setter with no
 * checks. Booleans default to false, the count to 0 and style to null until a setter runs. Setters
 * use the form setIsX while getters use isX, so anything that maps properties by name must allow
 * for the two differing.
 */
package com.torvevo.xuyong.styletype;

import java.io.Serializable;

public class TemplateStyle implements Serializable {
    /**
     * Stored as raw text; StyleType.typeTheme is the method shown that turns such text into a
     * numeric code.
     */
    private String style;
    /** 是否支持描述,导语 */
    private boolean isSupportDescription;
    /** 是否支持评论 */
    private boolean isSupportComment;
    /** 是否显示分享 */
    private boolean isDisplayShare;
    /** 是否支持收藏 */
    private boolean isDisplayCollection;
    /** 是否支持相关视频 */
    private boolean isSupportRelatedVideo;
    /** 是否支持点赞 */
    private boolean isSupportThumbup;
    /** 内容显示个数 */
    private int contentCount;
    /**
     * Unlike its neighbours it has no doc comment, but it works the same way: false until
     * setIsDisplayTitle sets it.
     */
    private boolean isDisplayTitle;
    /** 是否显示查看更多 */
    private boolean isDisplayMore;
    public String getStyle() {
        return style;
    }
    public void setStyle(String style) {
        this.style = style;
    }
    public boolean isSupportDescription() {
        return isSupportDescription;
    }
    public void setIsSupportDescription(boolean isSupportDescription) {
        this.isSupportDescription = isSupportDescription;
    }
    public boolean isSupportComment() {
        return isSupportComment;
    }
    public void setIsSupportComment(boolean isSupportComment) {
        this.isSupportComment = isSupportComment;
    }
    public boolean isDisplayShare() {
        return isDisplayShare;
    }
    public void setIsDisplayShare(boolean isDisplayShare) {
        this.isDisplayShare = isDisplayShare;
    }
    public boolean isDisplayCollection() {
        return isDisplayCollection;
    }
    public void setIsDisplayCollection(boolean isDisplayCollection) {
        this.isDisplayCollection = isDisplayCollection;
    }
    public boolean isSupportRelatedVideo() {
        return isSupportRelatedVideo;
    }
    public void setIsSupportRelatedVideo(boolean isSupportRelatedVideo) {
        this.isSupportRelatedVideo = isSupportRelatedVideo;
    }
    public boolean isSupportThumbup() {
        return isSupportThumbup;
    }
    public void setIsSupportThumbup(boolean isSupportThumbup) {
        this.isSupportThumbup = isSupportThumbup;
    }
    public int getContentCount() {
        return contentCount;
    }
    /**
     * Any int is accepted, including 0 or a negative, with no upper bound.
     */
    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }
    public boolean isDisplayTitle() {
        return isDisplayTitle;
    }

    /**
     * The setter name carries an "Is" prefix that the getter isDisplayTitle does not repeat.
     */
    public void setIsDisplayTitle(boolean isDisplayTitle) {
        this.isDisplayTitle = isDisplayTitle;
    }
    public boolean isDisplayMore() {
        return isDisplayMore;
    }

    /**
     * Plain assignment with nothing else updated; the flag stays false until this is called.
     */
    public void setIsDisplayMore(boolean isDisplayMore) {
        this.isDisplayMore = isDisplayMore;
    }
}
