/*
 * Binds each Column to a tab label in the special's tag strip, showing its name and mapping its
 * select flag to the view's selected state, which the layout can use to restyle the chosen tag.
 */
package com.torvevo.xuyong.ui.special.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;

import java.util.List;

/**
 * 专题标签 自定义视图
 */
public class SpecialStyle001Adapter extends BaseQuickAdapter<Column, BaseViewHolder> {


    public SpecialStyle001Adapter(List<Column> data) {
        super(R.layout.tab_special_sytle_001_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Column item) {
        TextView tabView = helper.getView(R.id.tab_txt);
        tabView.setText(item.getName());
        tabView.setSelected(item.isSelect());
    }
}
