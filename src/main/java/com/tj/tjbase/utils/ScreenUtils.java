/*
 * Reports screen width and height in pixels from display metrics, and converts dp to px through
 * Utils.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size in pixels, from the system display metrics, so no Context is needed.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        // Resources.getSystem() gives the system's display metrics rather than those of the app's
        // resources. The Context overload reads that context's own metrics.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The same width, for callers that pass a context. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        return Utils.dip2px(context, dpValue);
    }
}
