/*
 * Renders a section header row: the column name from a FineColumnSectionBean is the only value
 * bound, set into one text view, and this binder adds no click handling of its own.
 */
package com.tj.tjvideo.binders;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjvideo.R;

public class FineColumnSectionBinder extends QuickItemBinder<FineColumnSectionBean> {
    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_item_fine_section;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, FineColumnSectionBean fineColumnSectionBean) {
        String columnNum = fineColumnSectionBean.getColumnName();
        baseViewHolder.setText(R.id.tv_fine_column, columnNum);
    }
}
