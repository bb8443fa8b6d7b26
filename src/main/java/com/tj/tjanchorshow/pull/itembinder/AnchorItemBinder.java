/*
 * Binds an AnchorHomeAnchorList entry to an anchor row and turns a tap on it into a detail screen.
 * convert loads the head picture through GlideUtils and fills the name and department texts.
 * onClick passes the entry's id, with the binder's context, to
 * AnchorShowDetailActivity.newInstance.
 */
package com.tj.tjanchorshow.pull.itembinder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.AnchorShowDetailActivity;
import com.tj.tjanchorshow.pull.bean.AnchorHomeAnchorList;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class AnchorItemBinder extends QuickItemBinder<AnchorHomeAnchorList> {
    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_recycler_item_anchor;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AnchorHomeAnchorList anchorBean) {
        ImageView ivPhoto = baseViewHolder.getView(R.id.iv_anchor_photo);
        GlideUtils.loadImage(ivPhoto, anchorBean.getHeadPictureUrl());
        baseViewHolder.setText(R.id.iv_anchor_name, anchorBean.getAnchorName());
        // The department value is what fills the view with the channel id, so this row shows
        // department text in its channel slot.
        baseViewHolder.setText(R.id.iv_anchor_channel, anchorBean.getDepartment());
    }

    @Override
    public void onClick(BaseViewHolder holder, @NonNull View view, AnchorHomeAnchorList data, int position) {
        super.onClick(holder, view, data, position);
        // Only the id is forwarded; the detail screen gets nothing else from this entry.
        AnchorShowDetailActivity.newInstance(getContext(), data.getId());
    }
}
