/*
 * Binds a CCBItemBean into item_ccb_layout for a binder-based adapter, filling the icon and the
 * name.
 */
package com.torvevo.xuyong.ui.find.binders;

import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.find.bean.CCBItemBean;

/**
 * A CCB payment item: its icon and title (clicks go to the adapter's item listener).
 */
public class CCBItemBinder extends QuickItemBinder<CCBItemBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_ccb_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, CCBItemBean data) {
        ImageView icon = holder.getView(R.id.iv_photo);
        // The icon is a drawable resource id, so it is set directly with setImageResource and no
        // image loader is involved.
        icon.setImageResource(data.getImgUrl());
        holder.setText(R.id.tv_name, data.getTitle());
    }
}
