/*
 * Binds the add tile in the resource grid, sizing its image to match the 16:9 tiles that the
 * resource tile binder draws for non-photo sources.
 */
package com.tj.tjhuodong.binder;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.binder.bean.HuodongSourceAddBean;

public class HuodongUploadSourceAddBinder extends QuickItemBinder<HuodongSourceAddBean> {
    @Override
    public int getLayoutId() {
        return R.layout.tjhuodong_recycler_item_upload_resource_add;
    }

    @Override
    public void convert(BaseViewHolder holder, HuodongSourceAddBean data) {
        ImageView imageView = holder.getView(R.id.iv_add);
        // Uses the same width formula as the resource tiles. For example, a 1080px screen at 3x
        // density gives 465px wide and 465 * 9 / 16 = 261px high. Both width and height are
        // written to the layout params.
        int width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(getContext(), 50)) / 2;
        int height = width * 9 / 16;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
    }
}
