/*
 * Holds one home response as four lists: anchor entries, and live, notice and review entries.
 * Every field starts as null until its setter or a deserializer fills it, so callers must
 * null-check before iterating.
 */
package com.tj.tjanchorshow.pull.bean;

import java.util.List;

public class AnchorHome {
    private List<AnchorHomeAnchorList> anchorList;
    private List<AnchorHomeLiveList> liveList;
    /**
     * The notice and review lists use the same element type as the live list.
     */
    private List<AnchorHomeLiveList> noticeList;
    private List<AnchorHomeLiveList> reviewList;

    public List<AnchorHomeAnchorList> getAnchorList() {
        return anchorList;
    }

    public void setAnchorList(List<AnchorHomeAnchorList> anchorList) {
        this.anchorList = anchorList;
    }

    public List<AnchorHomeLiveList> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<AnchorHomeLiveList> liveList) {
        this.liveList = liveList;
    }

    public List<AnchorHomeLiveList> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<AnchorHomeLiveList> noticeList) {
        this.noticeList = noticeList;
    }

    public List<AnchorHomeLiveList> getReviewList() {
        return reviewList;
    }

    public void setReviewList(List<AnchorHomeLiveList> reviewList) {
        this.reviewList = reviewList;
    }
}
