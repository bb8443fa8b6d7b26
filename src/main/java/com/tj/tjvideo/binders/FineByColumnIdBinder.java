/*
 * Fills one list row from a FineByColumnIdBean: GlideUtils loads the picture into the image view,
 * the title and intro go into their text views, and the title is then resized to the shared list
 * font scale.
 */
package com.tj.tjvideo.binders;

import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvideo.R;

public class FineByColumnIdBinder extends QuickItemBinder<FineByColumnIdBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_item_column_by_id;
    }

    @Override
    public void convert(BaseViewHolder holder, FineByColumnIdBean fineByColumnIdBean) {
        GlideUtils.loadImage((ImageView) holder.getView(R.id.iv_img), fineByColumnIdBean.getColumnListPicUrl());
        holder.setText(R.id.ess_title, fineByColumnIdBean.getColumnTitle());
        // This runs on every bind, so a reused row also picks up the current scale setting.
        FontScaleUtil.getInstance().setListFontScaleSize(holder.findView(R.id.ess_title));
        holder.setText(R.id.ess_intro, fineByColumnIdBean.getIntro());
    }
}
