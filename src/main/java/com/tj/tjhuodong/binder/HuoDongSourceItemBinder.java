/*
 * Binds one uploaded photo or video tile in the two-column resource grid. It sizes the preview
 * image from the screen width and the source type, shows the video marker only for videos, and
 * loads the source path into the preview.
 */
package com.tj.tjhuodong.binder;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.binder.bean.HuodongSourceBean;
import com.tj.tjhuodong.binder.bean.UploadSourceType;

class HuoDongSourceItemBinder extends QuickItemBinder<HuodongSourceBean> {


    @Override
    public int getLayoutId() {
        return R.layout.tjhuodong_recycler_item_upload_resource;
    }

    @Override
    public void convert(BaseViewHolder holder, HuodongSourceBean data) {
        ImageView ivPhoto = holder.getView(R.id.iv_photo);
        ImageView ivVideo = holder.getView(R.id.iv_video);
        UploadSourceType uploadSourceType = data.getSourceType();
        // Tile width is half the screen width after 50dp is taken off. For example, a 1080px
        // screen at 3x density gives (1080 - 150) / 2 = 465px.
        int width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(getContext(), 50)) / 2;

        if (uploadSourceType == UploadSourceType.PHOTO) {
            ivVideo.setVisibility(View.GONE);
            // Photos get a 2:3 portrait box: 465 * 3 / 2 = 697px high.
            int height = width * 3 / 2;
            ivPhoto.getLayoutParams().height = height;
        } else if (uploadSourceType == UploadSourceType.VIDEO) {
            // Videos get a 16:9 box, as does any other type in the final branch: 465 * 9 / 16 =
            // 261px after integer division.
            int height = width * 9 / 16;
            ivPhoto.getLayoutParams().height = height;
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            int height = width * 9 / 16;
            ivPhoto.getLayoutParams().height = height;
            ivVideo.setVisibility(View.GONE);
        }
        GlideUtils.loadImage(ivPhoto,data.getSourcePath());
    }
}
