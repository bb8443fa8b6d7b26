/*
 * Supplies the more row and, on tap, opens LiveShowMoreActivity with the bean's anchor id, live
 * name and live status.
 */
package com.tj.tjanchorshow.pull.itembinder;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.LiveShowMoreActivity;

/**
 * 更多
 */
public class AnchorMoreItemBinder extends QuickItemBinder<AnchorMoreBean> {
    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_recycler_item_anchor_more;
    }

    /**
     * Nothing is bound here, so the row's look comes from its layout alone; the bean is read only
     * when the row is clicked.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, AnchorMoreBean anchorMoreBean) {

    }

    @Override
    public void onClick(BaseViewHolder holder, @NonNull View view, AnchorMoreBean data, int position) {
        super.onClick(holder, view, data, position);
        // The arguments go in the order id, name, status. Both ints share a type, so swapping them
        // would still compile but would open the wrong list.
        LiveShowMoreActivity.newInstance(getContext(), data.getAnchorId(), data.getAnchorliveName(), data.getLiveStatus());
    }
}
