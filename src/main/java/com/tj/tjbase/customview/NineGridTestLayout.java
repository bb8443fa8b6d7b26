/*
 * Concrete grid that loads every image through GlideUtils with a corner radius of 2, sizes a lone
 * image from the image view's current bounds, and opens the tapped image list through the app
 * provider wrapper.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class NineGridTestLayout extends NineGridLayout {

    protected static final int MAX_W_H_RATIO = 3;

    public NineGridTestLayout(Context context) {
        super(context);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected boolean displayOneImage(RatioImageView imageView, String url, int parentWidth) {
        // The width and height below come from the view's current bounds, which refresh sets from
        // the bean's stated picture size before calling this.
        GlideUtils.loaderRoundImage(url, imageView, 2);
        int w;
        int h;
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        if (width > 0 && height > 0) {

            // Pictures taller than 3:1 get half the parent width at a 5:3 height (parent 1000
            // gives 500x833); wide ones get two thirds of the width at 2:3 (666x444); the rest
            // keep their own ratio at half width.
            if (height > width * MAX_W_H_RATIO) {//h:w = 3:1
                w = parentWidth / 2;
                h = w * 5 / 3;
            } else if (height < width) {//宽图
                w = parentWidth * 2 / 3;
                h = w * 2 / 3;
            } else {//正常图片
                w = parentWidth / 2;
                h = w * height / width;
            }

        } else {
            w = mSingleWidth;
            // With no bounds yet, the image falls back to one cell's width, and h works out equal
            // to w, giving a square.
            h = w * this.mImageVerticalHeight / this.mImageVerticalHeight;
        }
        setOneImageLayoutParams(imageView, w, h);
        // Returning false makes refresh add the view at the size set here instead of placing it in
        // grid cell 0.
        return false;
    }

    @Override
    protected void displayImage(RatioImageView imageView, String url) {
        GlideUtils.loaderRoundImage(url, imageView, 2);
    }


    @Override
    protected void onClickImage(int position, String possentUrl, List<String> urlList) {
        // The position is passed as a string; the raw ArrayList cast relies on the base class
        // passing mbigList, which is an ArrayList.
        TJAppProviderImplWrap.getInstance().handleImagesActivity(mContext, (ArrayList) urlList, position + "");
    }



}
