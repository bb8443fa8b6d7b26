/*
 * Holds one parsed page of a column's audio: the share URL, the total count and that page's items.
 * RelatedAudioFragment shows the items, builds its count row from the total and passes the share
 * URL to sharing.
 */
package com.tj.tjaudio.bean;

import java.util.List;

public class AudioColumnPageData {

    /**
     * 	url
     */
    private String shareURL;
    /**
     * 	廣播总数
     */
    private int total;

    private List<RelatedAudioBean> RelatedAudioBeanList;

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

    public List<RelatedAudioBean> getRelatedAudioBeanList() {
        return RelatedAudioBeanList;
    }

    public void setRelatedAudioBeanList(List<RelatedAudioBean> relatedAudioBeanList) {
        RelatedAudioBeanList = relatedAudioBeanList;
    }
}
