/*
 * Fills the liveing card with an AnchorHomeLiveList cover image, loaded through GlideUtils, and
 * its title. A tap opens AnchorLiveActivity with the entry's id.
 */
package com.tj.tjanchorshow.pull.itembinder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.AnchorLiveActivity;
import com.tj.tjanchorshow.pull.bean.AnchorHomeLiveList;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class AnchorLiveingItemBinder extends QuickItemBinder<AnchorHomeLiveList> {

    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_recycler_item_anchor_liveing;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AnchorHomeLiveList anchorHomeLiveList) {
        ImageView live = baseViewHolder.getView(R.id.iv_anchor_live_img);
        GlideUtils.loadImage(live, anchorHomeLiveList.getAnchorlivePicUrl());
        baseViewHolder.setText(R.id.tv_title, anchorHomeLiveList.getAnchorliveName());
    }

    @Override
    public void onClick(BaseViewHolder holder, @NonNull View view, AnchorHomeLiveList data, int position) {
        super.onClick(holder, view, data, position);
        // Unlike AnchorLiveItemBinder, this never checks getLiveStatus(), so every tap goes to the
        // live screen whatever the status is.
        int status = data.getId();
        AnchorLiveActivity.newInstance(getContext(), status);
    }
}
