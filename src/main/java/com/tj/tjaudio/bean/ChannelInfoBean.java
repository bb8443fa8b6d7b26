/*
 * Maps a radio channel's details: id, name, current programme text, share URL, comment count and
 * the list of streams to play. The share URL's JSON key is matched as the field is spelt,
 * shareUlr. Missing keys leave the ints at 0 and the other fields null.
 */
package com.tj.tjaudio.bean;

import java.util.List;

/**
 * A radio channel's details from the media server: name, current programme, share URL, comment count and streams.
 */
public class ChannelInfoBean {
    private int id;
    private String name;
    private String currentProgram;
    private String shareUlr;
    private int commentCount;
    /**
     * Each element is a ChannelInfoStreamListBean; a channel may list several streams, and the
     * list is null when none came.
     */
    private List<ChannelInfoStreamListBean> streamList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCurrentProgram() {
        return currentProgram;
    }

    public void setCurrentProgram(String currentProgram) {
        this.currentProgram = currentProgram;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public void setShareUlr(String shareUlr) {
        this.shareUlr = shareUlr;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<ChannelInfoStreamListBean> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<ChannelInfoStreamListBean> streamList) {
        this.streamList = streamList;
    }
}
