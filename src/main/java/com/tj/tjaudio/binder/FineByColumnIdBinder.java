/*
 * Renders the header of a column page from a FineByColumnIdBean, the bean
 * AudioParse.getColumnByColumnId fills: picture via GlideUtils, then title and intro text.
 */
package com.tj.tjaudio.binder;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjaudio.R;
import com.tj.tjaudio.bean.FineByColumnIdBean;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class FineByColumnIdBinder extends QuickItemBinder<FineByColumnIdBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjaudio_item_column_by_id;
    }

    @Override
    public void convert(BaseViewHolder holder, FineByColumnIdBean data) {
        ImageView imageView1 = holder.getView(R.id.iv_img);
        GlideUtils.loadImage(imageView1, data.getColumnListPicUrl());
        holder.setText(R.id.ess_title, data.getColumnTitle());
        holder.setText(R.id.ess_intro, data.getIntro());
        // Runs after the title text is set and scales only the title view, so the intro keeps its
        // layout size.
        FontScaleUtil.getInstance().setListFontScaleSize((TextView) holder.findView(R.id.ess_title));//设置字体大小
    }
}
