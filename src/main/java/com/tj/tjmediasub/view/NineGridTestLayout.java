/*
 * Concrete grid that loads each picture through GlideUtils.loaderRoundImage with a corner value of
 * 2. It sizes a lone picture by its aspect ratio and opens the app's image viewer on a click.
 */
package com.tj.tjmediasub.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tj.tjbase.customview.RatioImageView;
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
        //图片加圆角
        GlideUtils.loaderRoundImage(url, imageView, 2);

        int newW;
        int newH;
        int w = imageView.getWidth();
        int h = imageView.getHeight();
        // Cases for a 600 px parent: taller than 3:1 gives 300 x 500, and wider than tall gives
        // 400 x 266. Otherwise the width is 300 and the height is scaled by h/w, so a square gives
        // 300 x 300.
        if (h > w * MAX_W_H_RATIO) {//h:w > 3:1
            newW = parentWidth / 2;
            newH = newW * 5 / 3;
        } else if (h < w) {

            newW = parentWidth * 2 / 3;

            newH = newW * 2 / 3;
        } else {//newH:h = newW:w
            newW = parentWidth / 2;
            newH = newW * h / w;
        }
        setOneImageLayoutParams(imageView, newW, newH);

        // Returning false tells the base refresh that sizing is done, so the view is only added.
        return false;
    }

    @Override
    protected void displayImage(RatioImageView imageView, String url) {
        //图片加圆角
        GlideUtils.loaderRoundImage(url, imageView, 2);
    }

    @Override
    protected void onClickImage(int i, String url, List<String> urlList) {
        // The cast holds because the base passes its mbigList, which is an ArrayList; the clicked
        // index is sent as a string.
        TJAppProviderImplWrap.getInstance().handleImagesActivity(mContext, (ArrayList<String>) urlList, "" + i);
    }

}
