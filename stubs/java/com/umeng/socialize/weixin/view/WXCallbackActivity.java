/*
 * Stand-in for UMeng's WeChat callback screen (not served here): WeChat would start it to hand
 * back a sign-in or share result; the WeChat SDK is not rebuilt, so it has nothing to pass on and
 * closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
