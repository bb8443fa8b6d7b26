// Stand-in for UMeng's page statistics (an analytics service, not rebuilt here): the screens report
// when they show and hide; nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
