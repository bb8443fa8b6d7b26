/*
 * Holds one entry of a live-room list, with identity, title, anchor, times, status, images and
 * participant count. It has no logic of its own; MineAnchorListAdapter reads its title, cover,
 * start time, play count and status to fill a row.
 */
package com.tj.tjanchorshow.push.bean;

public class AnchorListBean {

    /**
     * anchorLiveId : 35ks                                                          //主播房间号
     * anchorliveName : 匠心独具 质量上乘                                               //直播标题
     * anchorName : 某某                                                            //主播昵称
     * startTime : ks                                                               //直播开始时间
     * endTime : ks                                                                 //直播结束时间
     * liveStatus : 2                                                               //直播状态 1-直播中 2-即将开始 3-已结束
     * imgUrl : ks                                                                  //直播封面图片 logo图片
     * anchorImageUrl : ks                                                          //主播头像
     * playCount : 1                                                                //直播人数
     */

    private int anchorLiveId;
    /**
     * The lowercase "l" matches the anchorliveName key in the sample above, so renaming the field
     * breaks that match.
     */
    private String anchorliveName;
    private String anchorName;
    /**
     * Start and end times are kept as strings and shown unparsed, so their format is whatever the
     * source supplies.
     */
    private String startTime;
    private String endTime;
    /**
     * 1 means live, 2 about to start and 3 ended. MineAnchorListAdapter maps exactly these three
     * codes to badge text and backgrounds.
     */
    private int liveStatus;
    /**
     * The cover image loaded into the row's photo view by MineAnchorListAdapter.
     */
    private String imgUrl;
    /**
     * The anchor's avatar, kept apart from the cover image in imgUrl.
     */
    private String anchorImageUrl;
    /**
     * Shown with a participant suffix in the list row; an unset value reads as 0.
     */
    private int playCount;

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

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAnchorImageUrl() {
        return anchorImageUrl;
    }

    public void setAnchorImageUrl(String anchorImageUrl) {
        this.anchorImageUrl = anchorImageUrl;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }
}
