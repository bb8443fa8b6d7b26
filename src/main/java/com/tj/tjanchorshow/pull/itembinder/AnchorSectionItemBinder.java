/*
 * Draws a section header row with its name and uses the bean's status to decide whether the header
 * does anything when tapped. A status of 0 shows the iv_flag image, and a tap then starts
 * AnchorListActivity. Any other value hides the flag, and a tap starts nothing.
 */
package com.tj.tjanchorshow.pull.itembinder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.AnchorListActivity;

public class AnchorSectionItemBinder extends QuickItemBinder<AnchorSectionBean> {
    @Override
    public int getLayoutId() {
        return R.layout.tjanchorshow_recycler_item_anchor_section;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AnchorSectionBean anchorSectionBean) {
        baseViewHolder.setText(R.id.tv_anchor_section_name, anchorSectionBean.getSectionName());
        ImageView ivFlag = baseViewHolder.getView(R.id.iv_flag);
        // Both branches set visibility so a recycled header never keeps the flag of a previous
        // one.
        if (anchorSectionBean.getLiveStatus() == 0) {
            ivFlag.setVisibility(View.VISIBLE);
        } else {
            ivFlag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(BaseViewHolder holder, @NonNull View view, AnchorSectionBean data, int position) {
        super.onClick(holder, view, data, position);
        if (data.getLiveStatus() == 0) {
            // The Intent carries no extras, so the list screen opens the same way whichever
            // section was tapped.
            getContext().startActivity(new Intent(getContext(), AnchorListActivity.class));
        }
    }
}
