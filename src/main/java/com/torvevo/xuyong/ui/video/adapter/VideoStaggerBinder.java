/*
 * Binds one VideoStaggerBean into a list item. The cover is sized to the screen width minus 30dp
 * at a 16:9 ratio and loaded with rounded corners through GlideUtils, and the title goes into the
 * name text.
 */
package com.torvevo.xuyong.ui.video.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.video.bean.VideoStaggerBean;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class VideoStaggerBinder extends QuickItemBinder<VideoStaggerBean> {


    @Override
    public void convert(BaseViewHolder helper, VideoStaggerBean data) {
        if (data != null) {
            ImageView mIvCover = helper.getView(R.id.iv_bg);
            int imageWidth = data.getImageWidth();
            int imageHeight = data.getImageHeight();
            String imageUrl = data.getImageUrl();
            // With an empty URL the cover is neither resized nor loaded, but the title below is
            // still set.
            if (!TextUtils.isEmpty(imageUrl)) {
                setLayoutImg(mIvCover, imageUrl, imageWidth, imageHeight);
            }
            helper.setText(R.id.tv_name, data.getTitle());

        }
    }

    private void setLayoutImg(ImageView mIvCover, String imageUrl, int imgWidth, int imgHeight) {
        if (mIvCover == null) {
            return;
        }
        // Example: on a 1080px-wide screen where 30dp is 90px, the width is 990px. The height is
        // 990 * 9 / 16 = 556.875, which the int cast cuts to 556px.
        double scNo = ScreenUtils.getScreenWidth() - ViewUtils.dp2px(getContext(), 30f);
        double heightTemp = (scNo * 9) / 16;
        ViewGroup.LayoutParams LayoutParams = mIvCover.getLayoutParams();
        LayoutParams.width = (int) scNo;
        LayoutParams.height = (int) heightTemp;
        mIvCover.setLayoutParams(LayoutParams);
        GlideUtils.loaderRoundImage(imageUrl, mIvCover, 5);


    }

    @Override
    public int getLayoutId() {
        return R.layout.recycler_item_video_stagger;
    }


}
