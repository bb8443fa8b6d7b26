/*
 * Shows category beans as selectable tags, putting each classify name in one text view and
 * mirroring the bean's selection flag onto the text and its container.
 */
package com.torvevo.xuyong.ui.find.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.find.bean.AppFindServiceBean;

import java.util.List;

public class AppFindTagAdapter  extends BaseQuickAdapter<AppFindServiceBean, BaseViewHolder> {
    public AppFindTagAdapter( @Nullable List<AppFindServiceBean> data) {
        super(R.layout.app_find_recycler_item_tag,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,AppFindServiceBean item) {
        TextView tv_list=helper.getView(R.id.tv_list);
        LinearLayout ll_tag=helper.getView(R.id.ll_tag);
        tv_list.setText(item.getClassifyName());
        boolean selected = item.isSelect();
        // The flag is applied to both the text and its container so each can draw its selected
        // state. It is set on every bind, so a recycled row never keeps a stale selection.
        tv_list.setSelected(selected);
        ll_tag.setSelected(selected);
    }
}
