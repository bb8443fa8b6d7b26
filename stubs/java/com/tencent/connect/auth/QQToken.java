/* Stand-in for the QQ SDK's QQToken (not served here): the app id and, after a sign-in, the session (never here). */
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }
}
