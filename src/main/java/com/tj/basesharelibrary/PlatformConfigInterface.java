/*
 * Supplies a context and the app keys for analytics, push and the WeChat, Sina Weibo and QQ share
 * platforms. Each key is a plain string getter that the implementer fills.
 */
package com.tj.basesharelibrary;

import android.content.Context;

/**
 * The keys UmUtils needs to set up UMeng and the share platforms (TJBase.initUMShare gives them).
 */
public interface PlatformConfigInterface {

    Context getContext();

    String getUMAppKey();

    String getWXId();

    String getWXSecret();

    String getSinaKey();

    String getSinaSecret();

    String getQQId();

    String getQQKey();

    String getProviderName();

    String getSinaCallbackUrl();

    String getUMPushSecret();
}
