/*
 * Shows one AnchorHomeLiveList entry as a live card and routes taps by its live status. convert
 * loads the cover and the anchor's head picture through GlideUtils and sets the title and anchor
 * name. It shows the start date only when the status equals LiveStatus.Notice.value. onClick reads
 * the same status field: Review opens AnchorReviewActivity and Live opens AnchorLiveActivity, both
 * with the entry's id, while any other status leaves the tap without navigation.
 */
package com.tj.tjanchorshow.pull.itembinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.AnchorLiveActivity;
import com.tj.tjanchorshow.pull.AnchorReviewActivity;
import com.tj.tjanchorshow.pull.bean.AnchorHomeLiveList;
import com.tj.tjanchorshow.pull.bean.LiveStatus;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class AnchorLiveItemBinder extends QuickItemBinder<AnchorHomeLiveList> {
    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_recycler_item_anchor_live;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AnchorHomeLiveList anchorLiveBean) {
        ImageView live = baseViewHolder.getView(R.id.iv_anchor_live_img);
        GlideUtils.loadImage(live, anchorLiveBean.getAnchorlivePicUrl());
        baseViewHolder.setText(R.id.tv_title, anchorLiveBean.getAnchorliveName());
        baseViewHolder.setText(R.id.tv_anchor_name, anchorLiveBean.getAnchorName());
        ImageView ivPhoto = baseViewHolder.getView(R.id.iv_anchor_photo);
        GlideUtils.loadImage(ivPhoto, anchorLiveBean.getAnchorHeadPictureUrl());
        TextView tvNoticeDate = baseViewHolder.getView(R.id.tv_notice_title);
        // Visibility is set in both branches because row views are recycled. Without the GONE
        // branch, a date shown for an earlier notice item would stay visible on a later non-notice
        // item.
        if (anchorLiveBean.getLiveStatus() == LiveStatus.Notice.value) {
            tvNoticeDate.setVisibility(View.VISIBLE);
            tvNoticeDate.setText(anchorLiveBean.getStartDate());
        } else {
            tvNoticeDate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(BaseViewHolder holder, @NonNull View view, AnchorHomeLiveList data, int position) {
        super.onClick(holder, view, data, position);
        // The local named status holds getId(), not the live status, and both branches pass that
        // same id.
        int status = data.getId();
        if (data.getLiveStatus() == LiveStatus.Review.value) {
            AnchorReviewActivity.newInstance(getContext(), status);
        } else if (data.getLiveStatus() == LiveStatus.Live.value) {
            AnchorLiveActivity.newInstance(getContext(), data.getId());
        }
    }
}
