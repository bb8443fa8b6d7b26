/*
 * Stand-in for the Qiniu PLDroidMediaStreaming SDK (not served here): the SDK's setup. It keeps
 * its settings; it stands in for the licence service too, so the licence check always refuses:
 * it answers 0 (not authorized).
 */
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StreamingEnv {

    private static Context appContext;
    private static int logLevel;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The level is only stored and nothing reads it, while the SDK applies it to its own logging.
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /** Answers on the main thread with 0: not authorized. */
    public static void checkAuthentication(final PLAuthenticationResultCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAuthorizationResult(0);
            }
        });
    }
}
