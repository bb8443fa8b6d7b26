/*
 * The constructor sets all five strings and only getters follow, so a card's content is fixed once
 * built and travels intact when serialized.
 */
package com.tj.tjbase.route.tjshare.wrap;

import java.io.Serializable;

/**
 * What a news share card (新闻卡片) shows: title, summary, publish time, cover image and the link
 * encoded in its QR code. Passed to the card screen as a Serializable extra.
 */
public class ShareCardBean implements Serializable {

    private String shareTitle;
    private String shareContent;
    private String pushTime;
    private String shareImgUrl;
    private String shareUrl;

    /**
     * No argument is checked, so nulls are stored as given and the card screen must handle them;
     * keep the parameter order, since all five are Strings and a swap still compiles.
     */
    public ShareCardBean(String shareTitle, String shareContent, String pushTime, String shareImgUrl, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.pushTime = pushTime;
        this.shareImgUrl = shareImgUrl;
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
