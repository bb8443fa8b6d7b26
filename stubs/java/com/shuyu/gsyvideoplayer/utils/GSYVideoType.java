/* Stand-in for the GSYVideoPlayer 7.x/8.x library (not served here): the global display options (kept only; nothing is rendered). */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    /** 0 default, 1 16:9, 2 4:3, 4 full, -4 full with the ratio kept. */
    private static int showType = 0;

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }
}
