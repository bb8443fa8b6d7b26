/*
 * A Serializable, read-only style record: it has getters but no setters, so its fields are filled
 * only by something that writes them directly, such as deserialization.
 */
package com.torvevo.xuyong.bean;

import java.io.Serializable;

/**
 * The "templateStyle" (or "specialContentStyle") object of a column or special: the row style of
 * each content type, and whether the recommend strip is shown.
 */
public class ColumnTemplateStyleData implements Serializable {
    /**
     * Each style value is an opaque String; nothing here parses it, and an absent value stays
     * null.
     */
    private String style;
    private String news;
    private String audio;
    private String activity;
    private String video;
    private String vote;
    private String live;
    private String special;
    private String gallery;
    private String ad;
    private String recommend;
    /**
     * Reads false when never filled.
     */
    private boolean isDisplayRecommended;

    public String getStyle() {
        return style;
    }

    public String getNews() {
        return news;
    }

    public String getAudio() {
        return audio;
    }

    public String getActivity() {
        return activity;
    }

    public String getVideo() {
        return video;
    }

    public String getVote() {
        return vote;
    }

    public String getLive() {
        return live;
    }

    public String getSpecial() {
        return special;
    }

    public String getGallery() {
        return gallery;
    }

    public String getAd() {
        return ad;
    }

    public String getRecommend() {
        return recommend;
    }

    public boolean isIsDisplayRecommended() {
        return isDisplayRecommended;
    }
}
