/*
 * Holds one page of broadcasts together with total, the count across all pages. A caller can
 * compare the number of items loaded so far with total.
 */
package com.tj.tjanchorshow.pull.bean;

import java.util.List;

/**
 * getAnchorLiveList data: one page of broadcasts.
 */
public class AnchorLiveList {
    private List<AnchorLiveListListBean> list;
    private int total;

    public List<AnchorLiveListListBean> getList() {
        return list;
    }

    public void setList(List<AnchorLiveListListBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
