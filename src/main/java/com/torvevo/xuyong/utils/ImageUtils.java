/*
 * Sizes views to an image's aspect ratio. It reads image dimensions without decoding pixels, then
 * sets a view's layout height so the view's width-to-height ratio matches.
 */
package com.torvevo.xuyong.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.View;

public class ImageUtils {



    public static void getImageWidthHeightFromRes(Context context, int resId, int[] wh) {
        if(resId > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating a bitmap. A
            // resId of 0 or below leaves wh untouched.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), resId, options);
            wh[0] = options.outWidth;
            wh[1] = options.outHeight;
        }
    }

    public static void setImageViewRatio(Context context, View imageView, Bitmap bitmap) {
        if(bitmap == null) return;

        setImageViewRatio(context, imageView, bitmap.getWidth(), bitmap.getHeight());
    }


    public static void setImageViewRatio(Context context, View imageView, int w, int h) {
        float ratio = (float) w / (float) h;

        int width = imageView.getMeasuredWidth();
        // For views not yet laid out, width falls back from the measured width to the visible
        // rect's right edge, then to the screen width minus 50 px.
        if (width == 0) {
            Rect rect = new Rect();
            imageView.getLocalVisibleRect(rect);
            width = rect.right;
        }
        if (width == 0) {
            width = context.getResources().getDisplayMetrics().widthPixels - 50;
        }
        // Example: a 400x300 image gives a ratio of 1.333, so a width of 1080 yields a height of
        // 810. An h of 0 makes the ratio infinite and the height 0.
        int height = (int)(width / ratio);
        imageView.getLayoutParams().height = height;
        imageView.requestLayout();
        imageView.invalidate();
    }
}
