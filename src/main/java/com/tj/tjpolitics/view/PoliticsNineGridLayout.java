/*
 * Nine-grid image layout that loads each cell with GlideUtils.loaderRoundImage using 2 as the
 * rounding argument. A tap opens the app provider's image viewer with the full list.
 */
package com.tj.tjpolitics.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tj.tjbase.customview.NineGridLayout;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫图片布局
 */
public class PoliticsNineGridLayout extends NineGridLayout {

    public PoliticsNineGridLayout(Context context) {
        super(context);
    }

    public PoliticsNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean displayOneImage(RatioImageView imageView, String url, int parentWidth) {
        GlideUtils.loaderRoundImage(url, imageView, 2);
        setOneImageLayoutParams(imageView, mSingleWidth, mSingleWidth * mImageVerticalHeight / mImageVerticalHeight);
        return false;
    }

    @Override
    protected void displayImage(RatioImageView imageView, String url) {
        // Grid cells use the same loader as the single image but leave sizing to the base class.
        GlideUtils.loaderRoundImage(url, imageView, 2);
    }

    @Override
    protected void onClickImage(int i, String url, List<String> imgList) {
        // The index goes through as its decimal string (tapping the first cell sends "0"), and
        // imgList must be an ArrayList at runtime for the cast to succeed.
        TJAppProviderImplWrap.getInstance().handleImagesActivity(mContext, (ArrayList<String>) imgList, i + "");
    }
}
