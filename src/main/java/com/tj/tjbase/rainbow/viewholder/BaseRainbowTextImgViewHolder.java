/*
 * Extends the text-only binding with an optional right-hand picture. The constructor looks up
 * iv_photo in whatever layout the subclass inflated, and setItemData first binds the inherited
 * text fields, then shows the first image URL of the bean. When there is no usable URL it still
 * calls the loader with an empty string and hides both the image and its parent, so that no
 * earlier binding's visibility survives.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 左文右图子ViewHolder的基类的一个
 */

public class BaseRainbowTextImgViewHolder extends BaseRainbowTextViewHolder {

    // 右侧图片
    protected JImageView ivPhoto;

    public BaseRainbowTextImgViewHolder(View itemView) {
        super(itemView);
        // Layouts without an iv_photo view leave this field null, and setItemData then skips all
        // image handling.
        ivPhoto = (JImageView) itemView.findViewById(R.id.iv_photo);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        // The superclass binds title, time, source, comment and view counts before the image is
        // handled.
        super.setItemData(rainbowBean);


        if (ivPhoto != null) {

            // Only the first entry of the image list is shown; a null or empty list takes the same
            // hiding path as a blank URL.
            if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                String imgUrl = rainbowBean.getImgList().get(0);
                if (!TextUtils.isEmpty(imgUrl)) {
                    GlideUtils.loaderRoundImage(imgUrl, ivPhoto, 2);
                    ivPhoto.setVisibility(View.VISIBLE);
                    // The parent is cast to View inside a try block: if it is null or not a View,
                    // the exception is printed and binding continues, with the image itself
                    // already made visible.
                    try {
                        ((View) ivPhoto.getParent()).setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Each branch sets the visibility of both the image and its parent, so a
                    // holder previously bound with a picture is fully hidden when this item has
                    // none.
                    GlideUtils.loaderRoundImage("", ivPhoto, 2);
                    ivPhoto.setVisibility(View.GONE);
                    try {
                        ((View) ivPhoto.getParent()).setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                GlideUtils.loaderRoundImage("", ivPhoto, 2);
                ivPhoto.setVisibility(View.GONE);
                try {
                    ((View) ivPhoto.getParent()).setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
