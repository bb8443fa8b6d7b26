/* Stand-in for the JPush client API (not served here): no push server; it only keeps the settings the app makes. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;
    private static boolean pushStopped;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        // Only sets a flag in this stub; JPush's init starts its push service and device
        // registration.
        initialized = true;
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    /** No server registers this device, so there is no registration id: always "". */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
