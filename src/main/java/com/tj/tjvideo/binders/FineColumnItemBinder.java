/*
 * Shows one column tile with its picture and name, and opens RelatedVideoActivity for that
 * column's id when the tile is tapped. The list library calls convert to bind a row and onClick on
 * a tap, and the same FineColumnItemBean supplies both the shown fields and the id.
 */
package com.tj.tjvideo.binders;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvideo.R;
import com.tj.tjvideo.tv.RelatedVideoActivity;

public class FineColumnItemBinder extends QuickItemBinder<FineColumnItemBean> {
    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_item_fine_column;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, FineColumnItemBean fineColumnItemBean) {
        GlideUtils.loadImage((ImageView) baseViewHolder.getView(R.id.iv_fine_column_img), fineColumnItemBean.getPicUrl());
        baseViewHolder.setText(R.id.tv_fine_column_title,fineColumnItemBean.getName());
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, FineColumnItemBean data, int position) {
        super.onClick(holder, view, data, position);
        // Null data is skipped, so no activity starts for a missing item.
        if(data!=null){
            int id = data.getId();
            RelatedVideoActivity.launchActivity(getContext(),id);
        }
    }
}
