/*
 * Maps one broadcast of the paged list. Its keys differ from AnchorHomeLiveList (anchorLiveId,
 * imgUrl, anchorImageUrl and startTime), so the two types cannot be swapped for each other or
 * filled from the same JSON.
 */
package com.tj.tjanchorshow.pull.bean;


/**
 * One broadcast of the more-lives list (getAnchorLiveList data.list).
 */
public class AnchorLiveListListBean {
    /**
     * The broadcast's id arrives under anchorLiveId here, not under id, so code that reads ids
     * must use this getter.
     */
    private int anchorLiveId;
    private String anchorliveName;
    private String imgUrl;
    private String anchorName;
    private String anchorImageUrl;
    private String startTime;
    /**
     * This is 0 when the response omits it; nothing in this class maps the number to a state.
     */
    private int liveStatus;

    public int getAnchorLiveId() {
        return anchorLiveId;
    }

    public void setAnchorLiveId(int anchorLiveId) {
        this.anchorLiveId = anchorLiveId;
    }

    public String getAnchorliveName() {
        return anchorliveName;
    }

    public void setAnchorliveName(String anchorliveName) {
        this.anchorliveName = anchorliveName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorImageUrl() {
        return anchorImageUrl;
    }

    public void setAnchorImageUrl(String anchorImageUrl) {
        this.anchorImageUrl = anchorImageUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }
}
