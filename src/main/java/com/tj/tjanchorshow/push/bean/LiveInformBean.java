/*
 * Holds the full detail record of one live room: identity, title, images, status and counters,
 * start time, push, play, share, replay and barrage URLs, anchor info, gift and donation flags,
 * and screen direction. It has only getters and setters, with no checks or conversions.
 */
package com.tj.tjanchorshow.push.bean;

public class LiveInformBean {

    /**
     * anchorLiveId : ks
     * anchorliveName : ks
     * imageUrl : ks
     * imageId : 6
     * liveStatus : 9
     * playCount : 9
     * topCount : 6
     * startTime : ks
     * pushUrl : ks
     * liveUrl : ks
     * shareUrl : ks
     * resolution : ks
     * ongoingStatus : 6
     * anchorName : ks
     * headPictureUrl : ks
     * replayUrl : ks
     * supportFlowers : true
     * supportDonation : true
     * barrageServerUrl : ks
     * screenDirection : 5
     */

    private int anchorLiveId;
    /**
     * Field names match the keys in the sample above, including the lowercase "l" in
     * anchorliveName, so renaming one breaks that match.
     */
    private String anchorliveName;
    private String imageUrl;
    private int imageId;
    /**
     * This class keeps the status as a raw int and maps none of its values to meanings.
     */
    private int liveStatus;
    /**
     * Both counters default to 0 when absent.
     */
    private int playCount;
    private int topCount;
    private String startTime;
    /**
     * Same field name as in LiveBean and LiveConfig, so the value can be copied across directly.
     */
    private String pushUrl;
    /**
     * The play, share and replay addresses are kept apart from pushUrl, which is the upload side.
     */
    private String liveUrl;
    private String shareUrl;
    /**
     * A plain string here, unlike LiveConfig, which holds a Resolution object, so moving this
     * value into a LiveConfig needs a lookup or conversion.
     */
    private String resolution;
    /**
     * A second status integer kept beside liveStatus; this class does not relate the two.
     */
    private int ongoingStatus;
    private String anchorName;
    private String headPictureUrl;
    private String replayUrl;
    /**
     * Both gift flags default to false when the source omits them.
     */
    private boolean supportFlowers;
    private boolean supportDonation;
    private String barrageServerUrl;
    /**
     * Kept as a raw int; this class does not map it to LiveConfig's SCREEN_H or SCREEN_V
     * constants.
     */
    private int screenDirection;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public int getOngoingStatus() {
        return ongoingStatus;
    }

    public void setOngoingStatus(int ongoingStatus) {
        this.ongoingStatus = ongoingStatus;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public void setHeadPictureUrl(String headPictureUrl) {
        this.headPictureUrl = headPictureUrl;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public void setReplayUrl(String replayUrl) {
        this.replayUrl = replayUrl;
    }

    public boolean isSupportFlowers() {
        return supportFlowers;
    }

    public void setSupportFlowers(boolean supportFlowers) {
        this.supportFlowers = supportFlowers;
    }

    public boolean isSupportDonation() {
        return supportDonation;
    }

    public void setSupportDonation(boolean supportDonation) {
        this.supportDonation = supportDonation;
    }

    public String getBarrageServerUrl() {
        return barrageServerUrl;
    }

    public void setBarrageServerUrl(String barrageServerUrl) {
        this.barrageServerUrl = barrageServerUrl;
    }

    public int getScreenDirection() {
        return screenDirection;
    }

    public void setScreenDirection(int screenDirection) {
        this.screenDirection = screenDirection;
    }
}
