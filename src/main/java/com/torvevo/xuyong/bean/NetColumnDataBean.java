/*
 * Pairs two ColumnBean lists, one local and one from the network, with an edit flag, as a
 * Serializable bean.
 */
package com.torvevo.xuyong.bean;

import java.io.Serializable;
import java.util.List;

public class NetColumnDataBean  implements Serializable {

    private boolean edit;

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    /**
     * ColumnBean equality uses columnId only, so contains or removeAll across these lists matches
     * columns by id even when other fields differ.
     */
    private List<ColumnBean> localSubscirbeColumnList;

    public List<ColumnBean> getLocalSubscirbeColumnList() {
        return localSubscirbeColumnList;
    }

    public void setLocalSubscirbeColumnList(List<ColumnBean> localSubscirbeColumnList) {
        this.localSubscirbeColumnList = localSubscirbeColumnList;
    }

    private List<ColumnBean> netSubscribeColumnList;

    public List<ColumnBean> getNetSubscribeColumnList() {
        return netSubscribeColumnList;
    }

    public void setNetSubscribeColumnList(List<ColumnBean> netSubscribeColumnList) {
        this.netSubscribeColumnList = netSubscribeColumnList;
    }
}
