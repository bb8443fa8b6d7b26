/*
 * Pairs an ActDetailBean with a view-type code (TEXT_STR 1, IMG 2 or VIDEO 3).
 * BaseMultiItemQuickAdapter reads that code through getItemType to pick each row's layout.
 */
package com.torvevo.xuyong.ui.huodong.actdetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tj.tjhuodong.actdetail.ActDetailBean;

public class ActDetailMultipleItem implements MultiItemEntity {
    public static final int TEXT_STR = 1;
    public static final int IMG = 2;
    public static final int VIDEO = 3;

    private int itemType;

    private ActDetailBean mActDetailBean;

    public ActDetailMultipleItem(int itemType,  ActDetailBean actDetailBean) {
        this.itemType = itemType;
        this.mActDetailBean = actDetailBean;
    }

    public ActDetailBean getmActDetailBean() {
        return mActDetailBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
