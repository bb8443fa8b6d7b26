/*
 * Holds one page of a video column: a share link, a total count and the related-video entries
 * shown.
 */
package com.tj.tjvideo.bean;

import com.tj.tjvideo.binders.RelatedVideoBean;

import java.util.List;

public class VideoColumnPageData {

    private String shareURL;
    /**
     * Set separately from relatedVideoBeans, so it may exceed the list's size, for example a total
     * of 40 with 10 entries loaded.
     */
    private int total;
    private List<RelatedVideoBean> relatedVideoBeans;

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RelatedVideoBean> getRelatedVideoBeans() {
        return relatedVideoBeans;
    }

    public void setRelatedVideoBeans(List<RelatedVideoBean> relatedVideoBeans) {
        this.relatedVideoBeans = relatedVideoBeans;
    }

}
