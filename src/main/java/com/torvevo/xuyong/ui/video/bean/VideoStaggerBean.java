/*
 * A BaseContent that adds a title, a picture URL and the picture's width and height, each set
 * through its own setter.
 */
package com.torvevo.xuyong.ui.video.bean;

import java.io.Serializable;
import java.util.List;

public class VideoStaggerBean extends com.tj.tjbase.bean.BaseContent {

    /**
     * Only the BaseContent ids and types are set here, so the title and picture fields start as
     * null or 0.
     */
    public VideoStaggerBean(int id, int contentId, int typeContent, int typeFlag) {
        super(id, contentId, typeContent, typeFlag);
    }


    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The width and height stay 0 until their setters are called, so code that reads them before
     * that gets 0.
     */
    private int imageWidth;

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    private int imageHeight;

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

}
