/*
 * Serializable value for one report picture; the two URLs have setters, while the size strings
 * have only getters and are set through serialization or reflection.
 */
package com.tj.tjbase.route.tjbaoliao.bean;

import java.io.Serializable;

/**
 * One picture of a report (爆料): the list-size picture and the original for full-screen viewing.
 */
public class BLPicBean implements Serializable {

    private String picUrl;
    private String originalPicUrl;
    // 原图尺寸 in px, as text; empty when unknown
    private String picWidth;
    /**
     * Same form as picWidth, so both must be parsed and checked for empty before use.
     */
    private String picHeight;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getOriginalPicUrl() {
        return originalPicUrl;
    }

    public void setOriginalPicUrl(String originalPicUrl) {
        this.originalPicUrl = originalPicUrl;
    }

    public String getPicWidth() {
        return picWidth;
    }

    public String getPicHeight() {
        return picHeight;
    }
}
