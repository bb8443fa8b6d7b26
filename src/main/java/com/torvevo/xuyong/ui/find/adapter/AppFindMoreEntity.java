/*
 * Holds one row of the "more" list for AppFindMoreAdapter: a fixed item type and span size from
 * the constructor, plus an optional service bean for sections or button bean for buttons. The base
 * adapter reads getItemType to pick the layout, and span size and first position are only stored
 * and returned.
 */
package com.torvevo.xuyong.ui.find.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torvevo.xuyong.ui.find.bean.AppFindButtonBean;
import com.torvevo.xuyong.ui.find.bean.AppFindServiceBean;

public class AppFindMoreEntity implements MultiItemEntity {
    /**
     * These type codes are what getItemType returns, and AppFindMoreAdapter registers its layouts
     * under the same keys.
     */
    public static final int ITEM_TYPE_POLITICE_SECTIONS = 100;
    public static final int ITEM_TYPE_POLITICE_IMG = 200;
    public static final int ITEM_TYPE_POLITICE_PERCH =300;
    /**
     * These are the span values carried by each entity through getSpanSize. This class only stores
     * them and never uses them itself.
     */
    public static final int SPAN_SIZE_ONE_ITEM = 3;
    public static final int SPAN_SIZE_ONE_ITEM_MORE = 4;
    public static final int SPAN_SIZE_FOUR_ITEM = 1;

    private int itemType;
    private int spanSize;
    /**
     * Starts at 0 and changes only through setFirstPostion.
     */
    private int firstPostion = 0;
    private AppFindServiceBean appFindServiceBean;
    private AppFindButtonBean appFindButtonBean;

    public AppFindMoreEntity(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public AppFindServiceBean getAppFindServiceBean() {
        return appFindServiceBean;
    }

    public void setAppFindServiceBean(AppFindServiceBean appFindServiceBean) {
        this.appFindServiceBean = appFindServiceBean;
    }

    public AppFindButtonBean getAppFindButtonBean() {
        return appFindButtonBean;
    }

    public void setAppFindButtonBean(AppFindButtonBean appFindButtonBean) {
        this.appFindButtonBean = appFindButtonBean;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public int getFirstPostion() {
        return firstPostion;
    }

    public void setFirstPostion(int firstPostion) {
        this.firstPostion = firstPostion;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
