/*
 * Holds a channel listing as two separate lists, audio entries and video entries, each with a
 * getter and setter; either list stays null until it is set.
 */
package com.tj.tjaudio.bean;

import java.util.List;

public class ListChannelBean {

    private List<ListChannelAudioListBean> audioList;
    private List<ListChannelVideoListBean> videoList;

    public List<ListChannelVideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<ListChannelVideoListBean> videoList) {
        this.videoList = videoList;
    }

    public List<ListChannelAudioListBean> getAudioList() {
        return audioList;
    }

    public void setAudioList(List<ListChannelAudioListBean> audioList) {
        this.audioList = audioList;
    }
}
