/*
 * Serializable holder for a video stream's play address and the address of a sample picture taken
 * from it; the list view holder reads the picture address to show a video thumbnail.
 */
package com.tj.tjpolitics.bean;

import java.io.Serializable;

/**
 * 视频流相关信息
 */
public class StreamInfo implements Serializable {

    /**
     * 视频 播放 地址
     */
    private String streamPlayUrl;
    /**
     * 视频 截图 图片 地址
     */
    private String samplePicUrl;

    public String getStreamPlayUrl() {
        return streamPlayUrl;
    }

    public void setStreamPlayUrl(String streamPlayUrl) {
        this.streamPlayUrl = streamPlayUrl;
    }

    public String getSamplePicUrl() {
        return samplePicUrl;
    }

    public void setSamplePicUrl(String samplePicUrl) {
        this.samplePicUrl = samplePicUrl;
    }
}
