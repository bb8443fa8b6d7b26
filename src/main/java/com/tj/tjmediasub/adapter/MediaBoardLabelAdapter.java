/*
 * Binds each label bean to a row of a quick-adapter list. The constructor fixes the row layout.
 * convert shows the label name in the title view and marks that view selected when the bean is
 * checked.
 */
package com.tj.tjmediasub.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaTagsLabelBean;

import java.util.List;

/**
 *@classname: MediaBoardLabelAdapter
 *@desc:  标签列表
 */
public class MediaBoardLabelAdapter extends BaseQuickAdapter<MediaTagsLabelBean, BaseViewHolder> {
    public MediaBoardLabelAdapter(List<MediaTagsLabelBean> data) {
        super(R.layout.tjmedia_borad_label_item, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MediaTagsLabelBean item) {
        String lableName = item.getLabelName();
        boolean isCheck= item.isCheck();
        helper.setText(R.id.channel_title,lableName+"");
        TextView textView = (TextView) helper.getView(R.id.channel_title);
        textView.setText(lableName);
        // The selected state is set on every bind, so a reused row never keeps the previous
        // label's check state.
        textView.setSelected(isCheck);
    }


}
