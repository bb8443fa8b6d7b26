package com.tj.tjuser.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * View 适配器用于 WheelView
 */
public interface WheelViewAdapter {
    /**
     * 获取给定指定索引的项目
     * @param index     the item index
     * @param cachedView the old view to reuse if possible
     * @param parent    the parent that this view will eventually be attached to
     * @return          the wheel item View
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * Gets items count
     * @return          the count of wheel items
     */
    int getItemsCount();
    
    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer  the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this adapter.
     * @param observer  the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * 获取一个在列表顶部或底部用作空项的View
     */
    public View getEmptyItem(View convertView, ViewGroup parent);
}
