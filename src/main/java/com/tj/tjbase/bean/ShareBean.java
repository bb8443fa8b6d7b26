/*
 * Serializable, so it can travel in an Intent to the share screen. The URL is written through
 * setShareUrl and read back through getContentUrl, both on the same shareUrl field. Title, text
 * and thumbnail are read through their getters.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * What ShareHandler shares: the page URL (set with setShareUrl, read with getContentUrl), title,
 * text and thumbnail URL.
 */
public class ShareBean implements Serializable {
    private String title;
    private String content;
    private String shareUrl;
    private String shareImgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getContentUrl() {
        return shareUrl;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }
}
