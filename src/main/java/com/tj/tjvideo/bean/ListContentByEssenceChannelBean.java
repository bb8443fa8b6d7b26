/*
 * Holds essence-channel content: a count, a picture-id string and the content entries.
 */
package com.tj.tjvideo.bean;

import java.util.List;

public class ListContentByEssenceChannelBean {

    /**
     * Stored on its own rather than taken from contentList, so it can differ from the list's size.
     */
    private int count;
    /**
     * Kept as one raw string; nothing here splits or parses it.
     */
    private String picIds;
    private List<ListContentByEssenceChannelContentListBean> contentList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPicIds() {
        return picIds;
    }

    public void setPicIds(String picIds) {
        this.picIds = picIds;
    }

    public List<ListContentByEssenceChannelContentListBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<ListContentByEssenceChannelContentListBean> contentList) {
        this.contentList = contentList;
    }

}
