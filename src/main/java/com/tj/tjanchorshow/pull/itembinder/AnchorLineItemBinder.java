/*
 * Supplies the layout for a line row in the multi-type list. convert reads nothing from the
 * AnchorLineBean, so every such row looks the same and only the layout decides its appearance.
 */
package com.tj.tjanchorshow.pull.itembinder;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.bean.AnchorLineBean;

public class AnchorLineItemBinder extends QuickItemBinder<AnchorLineBean> {
    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_recycler_item_anchor_line;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AnchorLineBean anchorLineBean) {

    }
}
