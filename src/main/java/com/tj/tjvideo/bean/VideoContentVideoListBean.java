/*
 * Holds the play URLs of one video; the list is stored as given and stays null until setPlayUrls
 * is called.
 */
package com.tj.tjvideo.bean;

import java.util.List;

/**
 * One video of a detail, with its play URLs.
 */
public class VideoContentVideoListBean {
    private List<VideoContentVideoListPlayUrlsBean> playUrls;

    public List<VideoContentVideoListPlayUrlsBean> getPlayUrls() {
        return playUrls;
    }

    public void setPlayUrls(List<VideoContentVideoListPlayUrlsBean> playUrls) {
        this.playUrls = playUrls;
    }
}
