/*
 * Binds an explanation row that shows a title and a read-only text. The text is the bean's default
 * value or, when that is empty, its help text.
 */
package com.tj.tjhuodong.binder;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.binder.bean.HuodongSpannerBean;

/**
 * 填写说明Text的发布
 */
public class HuodongUploadSpannerBinder extends QuickItemBinder<HuodongSpannerBean> {
    @Override
    public void convert(BaseViewHolder holder, HuodongSpannerBean huodongSpannerBean) {
        TextView tv_title = holder.getView(R.id.tv_spaner_title);
        tv_title.setText(huodongSpannerBean.getDisplayName());
        TextView tv_content = holder.getView(R.id.tv_spaner_content);
        String defualtValue = huodongSpannerBean.getDefualtValue();
        String help = huodongSpannerBean.getHelp();
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the help text.
        // Text is set in both branches, so a recycled row never keeps old content.
        if (!TextUtils.isEmpty(defualtValue)) {
            tv_content.setText(defualtValue);
        }else {
            tv_content.setText(help);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjhuodong_recycler_item_upload_spaner;
    }
}
