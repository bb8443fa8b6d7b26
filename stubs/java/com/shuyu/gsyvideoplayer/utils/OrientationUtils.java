/* Stand-in for the GSYVideoPlayer 7.x/8.x library (not served here): turns the activity between portrait and landscape for a player. */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private final GSYBaseVideoPlayer videoPlayer;
    private boolean enable = true;
    private boolean isLand;

    /**
     * Starts no orientation listener, unlike the library, whose constructor starts one that turns
     * the screen as the device rotates.
     */
    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
    }

    /** Whether the sensor may turn the screen (kept; there is no sensor here). */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** Turns to landscape, or back to portrait when already landscape. */
    public void resolveByClick() {
        if (videoPlayer == null || activity == null) {
            return;
        }
        isLand = !isLand;
        activity.setRequestedOrientation(isLand
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
