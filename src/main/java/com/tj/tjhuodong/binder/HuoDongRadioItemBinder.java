/*
 * Binds one radio option row inside the nested radio list. The option's isDefault flag sets
 * whether the button is checked, and its label fills the title text.
 */
package com.tj.tjhuodong.binder;

import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.binder.bean.HuodongRadioBean;

class HuoDongRadioItemBinder extends QuickItemBinder<HuodongRadioBean> {


    @Override
    public int getLayoutId() {
        return R.layout.tjhuodong_recycler_item_upload_radiobutton;
    }

    @Override
    public void convert(BaseViewHolder holder, HuodongRadioBean data) {
        RadioButton genderMale = holder.getView(R.id.rb_button);
        // Only the value 1 checks the button. Both branches set the state, so a recycled row never
        // keeps the check of the option it showed before.
        if (data.getIsDefault() == 1) {
            genderMale.setChecked(true);
        }else {
            genderMale.setChecked(false);
        }
        TextView textView = holder.getView(R.id.tv_rb_title);
        textView.setText(data.getLabel());
    }
}
