/*
 * Adds an ad id, a content id and a tap link to the base title, path and cover. These three extras
 * are set after construction, so each stays at its default until its setter is called.
 */
package com.tj.tjplayer.video.ad;

import com.tj.tjplayer.video.base.BaseVideoModel;

/**
 * A video ad (pre-roll or splash): title, video address, cover, the link opened when the ad is
 * tapped, and the ids of the ad and of the content it belongs to.
 */
public class AdVideoModel extends BaseVideoModel {

    /**
     * id and contentId are 0 until set.
     */
    private int id;
    private int contentId;
    /**
     * This is null until setLinkUrl is called.
     */
    private String linkUrl;

    public AdVideoModel(String title, String path, String thumb) {
        super(title, path, thumb);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    /** The page opened when the ad is tapped; may be empty. */
    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
