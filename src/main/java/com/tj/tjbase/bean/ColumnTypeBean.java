/*
 * Serializable holder for a channel id and an optional H5 address; both are set through setters
 * and read back unchanged.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * channelId就是频道Id
 */
public class ColumnTypeBean implements Serializable {
    private int channelId;
    private String h5Url; // 如果从频道里面返回了这个字段，那么直接进入专题页展示

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
