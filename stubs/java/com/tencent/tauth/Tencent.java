/*
 * Stand-in for the QQ SDK's Tencent entry point (not served here). QQ sign-in is not rebuilt:
 * login always ends in onError, so there is never a valid session or an open id.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    /** Error code passed in UiError when QQ is not available. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Tells listener onError: QQ sign-in is not available; returns the same code. */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ sign-in is not available in this build", null));
        }
        return ERROR_NOT_AVAILABLE;
    }

    /**
     * Does nothing, since no session is ever made, unlike the QQ SDK's logout, which clears the
     * signed-in session.
     */
    public void logout(Context context) {
    }

    public boolean isSessionValid() {
        return false;
    }

    /** Null: there is never a signed-in QQ user. */
    public String getOpenId() {
        return null;
    }

    public QQToken getQQToken() {
        return token;
    }
}
