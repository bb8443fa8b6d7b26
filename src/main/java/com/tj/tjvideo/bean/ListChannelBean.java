/*
 * Holds a channel listing split into separate video and audio entry lists. Both fields stay null
 * until set, so callers must check them before iterating.
 */
package com.tj.tjvideo.bean;

import java.util.List;

public class ListChannelBean {

    private List<ListChannelVideoListBean> videoList;
    private List<ListChannelAudioListBean> audioList;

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
