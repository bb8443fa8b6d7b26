/*
 * Wraps one play URL string, which stays null until setPlayUrl is called.
 */
package com.tj.tjvideo.bean;

/**
 * One play URL of a video.
 */
public class VideoContentVideoListPlayUrlsBean {
    private String playUrl;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
