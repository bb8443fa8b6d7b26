// Stand-in for UMeng's analytics setup (an analytics service, not rebuilt here; the served
// com.umeng.umsdk:common 9.8.9 fails bytecode verification under the test runner). It sends
// nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String key, String channel) {
    }

    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
    }
}
