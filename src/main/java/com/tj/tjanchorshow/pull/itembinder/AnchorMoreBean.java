/*
 * Carries the anchor id, live name and live status that AnchorMoreItemBinder passes unchanged, in
 * that order, to LiveShowMoreActivity.newInstance when its row is tapped.
 */
package com.tj.tjanchorshow.pull.itembinder;

public class AnchorMoreBean {
    private int anchorId;
    private String anchorliveName;
    private int liveStatus;

    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorliveName() {
        return anchorliveName;
    }

    public void setAnchorliveName(String anchorliveName) {
        this.anchorliveName = anchorliveName;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }
}
