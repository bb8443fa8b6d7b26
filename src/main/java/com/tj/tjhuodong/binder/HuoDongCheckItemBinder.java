/*
 * Binds one checkbox option row inside the nested checkbox list. The option's isDefault flag sets
 * whether the box is checked, and its label fills the title text.
 */
package com.tj.tjhuodong.binder;

import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.binder.bean.HuodongCheckBoxBean;

class HuoDongCheckItemBinder extends QuickItemBinder<HuodongCheckBoxBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjhuodong_recycler_item_upload_checkbox;
    }

    @Override
    public void convert(BaseViewHolder holder, HuodongCheckBoxBean data) {
        CheckBox checkBox = holder.getView(R.id.cb_button);
        // Only the value 1 checks the box. Both branches set the state, so a recycled row never
        // keeps the check of the option it showed before.
        if (data.getIsDefault() == 1) {
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }
        TextView textView = holder.getView(R.id.tv_cb_title);
        textView.setText(data.getLabel());
    }
}
