/*
 * Holds one row of the detail list. Its type constant picks the layout in ActDetailRvAdapter. A
 * SECTION row carries only a title, while TEXT_STR, IMG and VIDEO rows carry an ActDetailBean, and
 * the field the row does not use stays null.
 */
package com.tj.tjhuodong.actdetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ActDetailMultipleItem implements MultiItemEntity {

    private int itemType;
    private ActDetailBean mActDetailBean;

    /**
     * These values must match the addItemType registrations in ActDetailRvAdapter's constructor.
     */
    public static final int IMG = 2;
    public static final int TEXT_STR = 1;
    public static final int VIDEO = 3;
    public static final int SECTION = 4;

    private String sectionName;

    public ActDetailMultipleItem(int itemType, String sectionName) {
        this.itemType = itemType;
        this.sectionName = sectionName;
    }

    public ActDetailMultipleItem(int itemType, ActDetailBean mActDetailBean) {
        this.itemType = itemType;
        this.mActDetailBean = mActDetailBean;
    }

    public ActDetailBean getmActDetailBean() {
        return mActDetailBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
