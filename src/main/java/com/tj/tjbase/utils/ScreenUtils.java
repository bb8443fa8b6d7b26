package com.tj.tjbase.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size in pixels, from the system display metrics, so no Context is needed.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        return Utils.dip2px(context, dpValue);
    }
}
