/*
 * Binds an AnchorLiveListListBean into the same live card layout that AnchorLiveItemBinder uses,
 * so the view ids match that binder's. The bean's field names differ: getImgUrl supplies the
 * cover, getAnchorImageUrl the head picture and getStartTime the notice text. The flow is the
 * same: the date shows only for LiveStatus.Notice.value. A tap on a Review entry opens
 * AnchorReviewActivity, a tap on a Live entry opens AnchorLiveActivity, and any other status does
 * not navigate.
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
import com.tj.tjanchorshow.pull.bean.AnchorLiveListListBean;
import com.tj.tjanchorshow.pull.bean.LiveStatus;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 主播直播更多
 */
public class AnchorLiveMoreItemBinder extends QuickItemBinder<AnchorLiveListListBean> {
    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_recycler_item_anchor_live;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AnchorLiveListListBean anchorLiveListListBean) {
        ImageView live = baseViewHolder.getView(R.id.iv_anchor_live_img);
        GlideUtils.loadImage(live, anchorLiveListListBean.getImgUrl());
        baseViewHolder.setText(R.id.tv_title, anchorLiveListListBean.getAnchorliveName());
        baseViewHolder.setText(R.id.tv_anchor_name, anchorLiveListListBean.getAnchorName());
        ImageView ivPhoto = baseViewHolder.getView(R.id.iv_anchor_photo);
        GlideUtils.loadImage(ivPhoto, anchorLiveListListBean.getAnchorImageUrl());
        TextView tvTitle = baseViewHolder.getView(R.id.tv_notice_title);
        // Both branches set visibility so a recycled card never keeps a start time left over from
        // a previous notice bean.
        if (anchorLiveListListBean.getLiveStatus() == LiveStatus.Notice.value) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(anchorLiveListListBean.getStartTime());
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(BaseViewHolder holder, @NonNull View view, AnchorLiveListListBean data, int position) {
        super.onClick(holder, view, data, position);
        // The local named status holds getAnchorLiveId(), and that id is what both activities
        // receive.
        int status = data.getAnchorLiveId();
        if (data.getLiveStatus() == LiveStatus.Review.value) {
            AnchorReviewActivity.newInstance(getContext(), status);
        } else if (data.getLiveStatus() == LiveStatus.Live.value) {
            AnchorLiveActivity.newInstance(getContext(), status);
        }
    }
}
