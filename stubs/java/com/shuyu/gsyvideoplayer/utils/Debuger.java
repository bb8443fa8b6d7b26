/* Stand-in for the GSYVideoPlayer 7.x/8.x library (not served here): the player's log helper. */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    private static final String TAG = "GSYVideoPlayer";

    public static void printfLog(String log) {
        // Logs every call at info level, whereas the library's Debuger logs only after
        // Debuger.enable() has been called.
        Log.i(TAG, String.valueOf(log));
    }

    public static void printfWarning(String log) {
        Log.w(TAG, String.valueOf(log));
    }
}
