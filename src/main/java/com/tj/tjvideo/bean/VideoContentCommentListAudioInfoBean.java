/*
 * Audio attached to a comment: where to play it and its length as an int.
 */
package com.tj.tjvideo.bean;

public class VideoContentCommentListAudioInfoBean {

    private String playUrl;
    /**
     * The unit is not fixed here; it is whatever the source supplies.
     */
    private int resourceLength;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getResourceLength() {
        return resourceLength;
    }

    public void setResourceLength(int resourceLength) {
        this.resourceLength = resourceLength;
    }
}
