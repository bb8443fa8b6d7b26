/* Stand-in for the QQ SDK's UserInfo (not served here): with no QQ session, the profile request ends in onError. */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(Tencent.ERROR_NOT_AVAILABLE, "no QQ session", null));
        }
    }
}
