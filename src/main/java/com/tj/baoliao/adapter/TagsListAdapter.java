/*
 * Renders each tag as one label whose look follows its check flag. A checked tag gets white text
 * on the selected drawable; an unchecked one gets the tab text color on the unselected drawable.
 * Both drawables come through the skin wrapper. Selection lives in the beans, so a changed flag
 * shows only after that row is rebound.
 */
package com.tj.baoliao.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.baoliao.R;
import com.tj.baoliao.bean.TagsBean;
import com.tj.tjbase.skin.SkinWrapper;

import java.util.List;

public class TagsListAdapter extends BaseQuickAdapter<TagsBean, BaseViewHolder> {
    public TagsListAdapter(List<TagsBean> data) {
        super(R.layout.tjbaoliao_item_tags_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagsBean item) {
        String name = item.getName();
        boolean isCheck = item.isCheck();
        // Appending an empty string turns a null name into the text "null" instead of passing
        // null.
        helper.setText(R.id.tag_name, name + "");
        TextView tagName = helper.getView(R.id.tag_name);
        Context context = tagName.getContext();
        if (isCheck) {
            tagName.setTextColor(context.getResources().getColor(R.color.white));
            tagName.setBackground(SkinWrapper.getInstance().getSkinDrawable(R.drawable.tjbaoliao_tag_select_bg));
        } else {
            tagName.setTextColor(context.getResources().getColor(R.color.tab_text_color));
            tagName.setBackground(SkinWrapper.getInstance().getSkinDrawable(R.drawable.tjbaoliao_tag_unselect_bg));
        }

    }
}
