/*
 * Binds an AnchorHomeReviewList entry to the review card: the cover comes through GlideUtils, and
 * the title and start date are set, the date always and without any empty check. A tap sends the
 * entry's id to one of two screens, chosen by getLiveStatus(), so unlike AnchorLiveItemBinder
 * every tap navigates somewhere.
 */
package com.tj.tjanchorshow.pull.itembinder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.AnchorLiveActivity;
import com.tj.tjanchorshow.pull.AnchorReviewActivity;
import com.tj.tjanchorshow.pull.bean.AnchorHomeReviewList;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class AnchorReviewItemBinder extends QuickItemBinder<AnchorHomeReviewList> {
    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_recycler_item_anchor_review;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AnchorHomeReviewList anchorReviewBean) {
        ImageView review = baseViewHolder.getView(R.id.iv_anchor_notice_img);
        GlideUtils.loadImage(review, anchorReviewBean.getAnchorlivePicUrl());
        baseViewHolder.setText(R.id.tv_anchor_notice_title, anchorReviewBean.getAnchorliveName());
        baseViewHolder.setText(R.id.tv_anchor_notice_date, anchorReviewBean.getStartDate());
    }

    @Override
    public void onClick(BaseViewHolder holder, @NonNull View view, AnchorHomeReviewList data, int position) {
        super.onClick(holder, view, data, position);
        int status = data.getId();
        // Status 3 opens the review screen. Any other value, such as 0, reaches the else branch
        // and opens the live screen with the same id.
        if (data.getLiveStatus() == 3) {
            AnchorReviewActivity.newInstance(getContext(), status);
        } else {
            AnchorLiveActivity.newInstance(getContext(), status);
        }

    }
}
