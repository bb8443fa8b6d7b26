/*
 * Binds a rainbow item made of a title and a row of up to three thumbnails. The parent binds the
 * text first, then setItemData sizes the photo row from the screen width and fills or blanks each
 * slot. Views are found once in the constructor and reused, so every bind sets visibility
 * explicitly.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 标题加三张缩略图子ViewHolder的基类
 */
public class BaseRainbowTextThreeImgViewHolder extends BaseRainbowTextViewHolder {

    // 图片行
    protected View llPhoto;
    protected JImageView ivPhoto1;
    protected JImageView ivPhoto2;
    protected JImageView ivPhoto3;

    /**
     * The layout must hold ll_photo and the three iv_photo ids; a missing id leaves a null field
     * that fails in setItemData.
     */
    public BaseRainbowTextThreeImgViewHolder(View itemView) {
        super(itemView);
        llPhoto = itemView.findViewById(R.id.ll_photo);
        ivPhoto1 = (JImageView) itemView.findViewById(R.id.iv_photo1);
        ivPhoto2 = (JImageView) itemView.findViewById(R.id.iv_photo2);
        ivPhoto3 = (JImageView) itemView.findViewById(R.id.iv_photo3);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);

        if (rainbowBean.getImgList() == null || rainbowBean.getImgList().size() == 0) {
            // With no images the whole photo row collapses.
            llPhoto.setVisibility(View.GONE);
            return;
        }
        // Three images side by side, each 16:9, over the width minus 30dp of margins.
        ViewGroup.LayoutParams p = llPhoto.getLayoutParams();
        int itemWidth = ViewUtils.getScreenWidth(llPhoto.getContext()) - ViewUtils.dp2px(llPhoto.getContext(), 30);
        // Multiplying before dividing keeps precision: a 1080px screen with 30dp at 90px gives
        // itemWidth 990 and height 8910 / 48 = 185px.
        p.height = itemWidth * 9 / 48;
        llPhoto.setLayoutParams(p);
        // Reset on each bind because a recycled holder may last have hidden the row.
        llPhoto.setVisibility(View.VISIBLE);

        // Only the first three images are shown. Empty slots stay INVISIBLE so the shown images
        // keep their one-third width.
        JImageView[] photos = {ivPhoto1, ivPhoto2, ivPhoto3};
        int len = rainbowBean.getImgList().size();
        for (int i = 0; i < photos.length; i++) {
            if (i < len) {
                photos[i].setVisibility(View.VISIBLE);
                GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(i), photos[i], 2);
            } else {
                photos[i].setVisibility(View.INVISIBLE);
            }
        }
    }
}
