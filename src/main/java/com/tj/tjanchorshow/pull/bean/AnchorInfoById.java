/*
 * Gathers an anchor's profile (name, department, head picture, large picture and introduction)
 * with three lists of broadcasts kept apart by kind: current, announced and finished. Each list
 * keeps its own element type, so a screen reads and shows the three separately. A list that the
 * response omits stays null rather than empty.
 */
package com.tj.tjanchorshow.pull.bean;

import java.util.List;

/**
 * An anchor's profile with its broadcasts (getAnchorInfoById data).
 */
public class AnchorInfoById {
    private int id;
    private String anchorName;
    private String department;
    private String headPictureUrl;
    /**
     * This is a second picture URL, apart from headPictureUrl, so a profile can show a large
     * picture and a head picture from different sources.
     */
    private String bigPictureUrl;
    private String introduce;
    /**
     * Any of these three lists is null when its key is absent, so callers must check for null
     * before iterating.
     */
    private List<AnchorHomeLiveList> liveList;
    private List<AnchorHomeNoticeList> noticeList;
    private List<AnchorHomeReviewList> reviewList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public void setHeadPictureUrl(String headPictureUrl) {
        this.headPictureUrl = headPictureUrl;
    }

    public String getBigPictureUrl() {
        return bigPictureUrl;
    }

    public void setBigPictureUrl(String bigPictureUrl) {
        this.bigPictureUrl = bigPictureUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public List<AnchorHomeLiveList> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<AnchorHomeLiveList> liveList) {
        this.liveList = liveList;
    }

    public List<AnchorHomeNoticeList> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<AnchorHomeNoticeList> noticeList) {
        this.noticeList = noticeList;
    }

    public List<AnchorHomeReviewList> getReviewList() {
        return reviewList;
    }

    public void setReviewList(List<AnchorHomeReviewList> reviewList) {
        this.reviewList = reviewList;
    }
}
