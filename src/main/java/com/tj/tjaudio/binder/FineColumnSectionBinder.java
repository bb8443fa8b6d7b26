/*
 * Supplies the fine-column section row layout. convert binds nothing because the row carries no
 * per-item data, so every FineColumnSectionBean yields the same row.
 */
package com.tj.tjaudio.binder;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjaudio.R;
import com.tj.tjaudio.bean.FineColumnSectionBean;

public class FineColumnSectionBinder extends QuickItemBinder<FineColumnSectionBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjaudio_item_fine_section;
    }

    @Override
    public void convert(BaseViewHolder holder, FineColumnSectionBean data) {
    }
}
