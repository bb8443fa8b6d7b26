/*
 * Shows an AnchorHomeNoticeList entry in the liveing card layout shared with
 * AnchorLiveingItemBinder. The cover is loaded through GlideUtils, the title is set, and the start
 * date goes into tv_notice_title. Unlike the live binders, which choose by live status, this one
 * shows the date whenever getStartDate() is non-empty.
 */
package com.tj.tjanchorshow.pull.itembinder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.bean.AnchorHomeNoticeList;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class AnchorNoticeItemBinder extends QuickItemBinder<AnchorHomeNoticeList> {

    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_recycler_item_anchor_liveing;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AnchorHomeNoticeList anchorHomeNoticeList) {
        ImageView live = baseViewHolder.getView(R.id.iv_anchor_live_img);
        GlideUtils.loadImage(live, anchorHomeNoticeList.getAnchorlivePicUrl());
        baseViewHolder.setText(R.id.tv_title, anchorHomeNoticeList.getAnchorliveName());
        String date = anchorHomeNoticeList.getStartDate();
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the view. A
        // non-empty date is shown, and the view is made visible again if a recycled row had hidden
        // it.
        if (!TextUtils.isEmpty(date)) {
            baseViewHolder.setGone(R.id.tv_notice_title, false);
            baseViewHolder.setText(R.id.tv_notice_title, date);
        } else {
            baseViewHolder.setGone(R.id.tv_notice_title, true);
        }
    }

    @Override
    public void onClick(BaseViewHolder holder, @NonNull View view, AnchorHomeNoticeList data, int position) {
        super.onClick(holder, view, data, position);
    }
}
