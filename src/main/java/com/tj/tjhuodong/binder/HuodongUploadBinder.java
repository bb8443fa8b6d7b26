/*
 * Binds the upload entry row of the form list, showing only the title text taken from its bean.
 */
package com.tj.tjhuodong.binder;

import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.binder.bean.HuodongUploadBean;

/**
 * 上传照片的发布
 */
public class HuodongUploadBinder extends QuickItemBinder<HuodongUploadBean> {
    @Override
    public void convert(BaseViewHolder holder, HuodongUploadBean huodongUploadBean) {
        TextView tv_title = holder.getView(R.id.tv_upload);
        tv_title.setText(huodongUploadBean.getTitle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjhuodong_recycler_item_upload;
    }
}
