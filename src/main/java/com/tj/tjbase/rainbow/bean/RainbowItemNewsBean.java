/*
 * Holds a nested list of RainbowBean entries as one item, with its style string always fixed to
 * the rainbow_item_news code.
 */
package com.tj.tjbase.rainbow.bean;

import java.util.List;

/**
 * 综合子栏目列表
 */

public class RainbowItemNewsBean extends RainbowBean {

    /**
     * Null until setItemNewsBeanList is called; the getter returns the same list reference it was
     * given.
     */
    private List<RainbowBean> itemNewsBeanList;

    public RainbowItemNewsBean(int type, int counterTotal, int counterRead, int counterShare) {
        super(type, counterTotal, counterRead, counterShare, RainbowItemType.RAINBOW_ITEM_NEWS.getType());
    }

    public List<RainbowBean> getItemNewsBeanList() {
        return itemNewsBeanList;
    }

    public void setItemNewsBeanList(List<RainbowBean> itemNewsBeanList) {
        this.itemNewsBeanList = itemNewsBeanList;
    }
}
