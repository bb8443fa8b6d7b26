/*
 * Renders one FineColumnItemBean, as built by AudioParse.getEssenceChannel, as a picture-and-name
 * tile. A tap opens RelatedAudioActivity for that column's id.
 */
package com.tj.tjaudio.binder;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjaudio.R;
import com.tj.tjaudio.RelatedAudioActivity;
import com.tj.tjaudio.bean.FineColumnItemBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class FineColumnItemBinder extends QuickItemBinder<FineColumnItemBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjaudio_item_fine_column;
    }

    @Override
    public void convert(BaseViewHolder holder, FineColumnItemBean data) {
        ImageView imageView = holder.getView(R.id.iv_fine_column_img);
        GlideUtils.loadImage(imageView, data.getPicUrl());
        holder.setText(R.id.tv_fine_column_title, data.getName());
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, FineColumnItemBean data, int position) {
        super.onClick(holder, view, data, position);
        // A null bean is skipped, so no activity is started without an id.
        if (data!=null){
            int id = data.getId();
            // The id is the one AudioParse.getEssenceChannel read from the item's "id" field.
            RelatedAudioActivity.launchActivity(getContext(),id);
        }

    }
}
