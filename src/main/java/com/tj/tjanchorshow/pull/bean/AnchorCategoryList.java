/*
 * Holds the category list one response carries, with one id and one name per tab; the list stays
 * null until it is set.
 */
package com.tj.tjanchorshow.pull.bean;

import java.util.List;

/**
 * getAnchorCategoryList data.
 */
public class AnchorCategoryList {
    private List<AnchorCategoryListListBean> list;

    public List<AnchorCategoryListListBean> getList() {
        return list;
    }

    public void setList(List<AnchorCategoryListListBean> list) {
        this.list = list;
    }
}
