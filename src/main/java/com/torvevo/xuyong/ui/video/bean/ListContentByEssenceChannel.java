/*
 * Plain data holder for a count, a picIds string and a list of content entries, each with a getter
 * and setter.
 */
package com.torvevo.xuyong.ui.video.bean;

import java.util.List;

public class ListContentByEssenceChannel {

    private int count;
    private String picIds;
    private List<ListContentByEssenceChannelContentList> contentList;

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

    /**
     * Returns null until setContentList is called; it hands out the stored list itself rather than
     * a copy.
     */
    public List<ListContentByEssenceChannelContentList> getContentList() {
        return contentList;
    }

    public void setContentList(List<ListContentByEssenceChannelContentList> contentList) {
        this.contentList = contentList;
    }
}
