/*
 * Binds a WeChat, QQ or Weibo account to the logged-in user, or unbinds it. Binding runs in two
 * stages. bind(type, callback) stores the callback and starts platform authorization through
 * ThirdPlatformLoginUtil. The util then calls thirdLogin with the openid and nickname. thirdLogin
 * maps the platform and calls bind(openid, ...), which reports to the server and, on result code
 * 1, adds a ThirdPlatform to the User singleton. Unbinding looks up the stored openid and sends
 * the same request with flag 0. The host activity must forward onActivityResult so the util can
 * finish authorization.
 */
package com.tj.tjuser.listeners;

import android.app.Activity;
import android.content.Intent;

import com.tj.basesharelibrary.ThirdPlatformLoginCallback;
import com.tj.basesharelibrary.ThirdPlatformLoginUtil;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 绑定 |（在一个用户中心） 与登录 （在一个个登录页面中） 是 2 中操作
 */

public class ThirdPlatformHandler implements ThirdPlatformLoginCallback {

    private Activity activity;
    /**
     * Created in the constructor with this handler as its login callback, so authorization results
     * come back to thirdLogin.
     */
    private ThirdPlatformLoginUtil thirdPlatformLoginUtil;
    /**
     * Holds the callback from the latest login or bind call; a later call replaces it. thirdLogin
     * passes whatever is stored at the moment authorization completes.
     */
    private Callback callback;

    /**
     * Receives true only when the server returned result code 1 for the bind or unbind.
     */
    public interface Callback {
        void onResultReturn(boolean isSuccess);
    }

    public ThirdPlatformHandler(Activity activity) {
        this.activity = activity;
        thirdPlatformLoginUtil = new ThirdPlatformLoginUtil(activity, this);
    }

    /**
     * @param type
     */
    public void login(ThirdPlatform.PlatformType type, Callback callback) {
        this.callback = callback;
        switch (type) {
            case WeiXin:
                break;
            case QQ:
                break;
            case Weibo:
                break;
        }
    }

    /**
     * 先绑定
     *
     * @param type
     */
    public void bind(ThirdPlatform.PlatformType type, Callback callback) {
        // The callback is stored before authorization starts because the outcome arrives later, in
        // thirdLogin, not from this call.
        this.callback = callback;
        //首先调用授权
        switch (type) {
            case WeiXin:
                thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.WEIXIN);
                break;
            case QQ:
                thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.QQ);
                break;
            case Weibo:
                // Weibo maps to SHARE_MEDIA.SINA; thirdLogin maps SINA back to Weibo.
                thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.SINA);
                break;
        }

    }

    /**
     * 先获取到openid ，在获取到解绑请求
     *
     * @param type
     * @param callback
     */
    public void unbind(final ThirdPlatform.PlatformType type, Callback callback) {
        final User user = User.getInstance();
        final List<ThirdPlatform> thirdPlatforms = user.getBindThirdPlatforms();
        // With no bound-platform list the user gets a toast asking them to log in again. The
        // method returns without a request, and the callback is not called.
        if (thirdPlatforms == null) {
            ToastUtils.showToast("请重新登录后，再次尝试解除绑定");
            return;
        }
        String openid = null, nickname = null;
        // Takes the first non-null entry whose type matches; later duplicates of the same type are
        // ignored.
        for (int i = 0, size = thirdPlatforms.size(); i < size; i++) {
            ThirdPlatform thirdPlatform = thirdPlatforms.get(i);
            if (thirdPlatform != null && thirdPlatform.getPlatformType() == type) {
                openid = thirdPlatform.getOpenid();
                nickname = thirdPlatform.getNickname();
                break;
            }
        }
        CallBack<String> callBack = new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                int resultCode = UserJsonParser.boundOrRemoveBoundOpenid(result);
                // Only result code 1 counts as success. The platform is removed from the local
                // User, and the flag read later in onFinished is set.
                if (resultCode == 1) {
                    ToastUtils.showToast("解绑成功");
                    User.getInstance().removeBindThirdPlatform(type);
                    unbound = true;
                }
            }

            private boolean unbound;

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or failure, so the callback receives whether the unbind was confirmed.
                if (callback != null) {
                    callback.onResultReturn(unbound);
                }
            }
        };
        // Unbinding and binding use the same API call and differ only in this flag: 0 here, 1 in
        // bind.
        UserApi.boundOrRemoveBoundOpenid(user.getUserId(), openid, nickname, type.value(), 0, callBack);
    }


    /**
     * 将绑定结果报个服务器，并且本地更新ThirdPlatform
     *
     * @param openid
     * @param nickname
     * @param platformType
     * @param callback
     */
    public void bind(String openid, String nickname, final ThirdPlatform.PlatformType platformType, final Callback callback) {
        final User user = User.getInstance();
        // Final copies that the anonymous callback captures to build the local ThirdPlatform
        // record.
        final String finalOpenid = openid;
        final String finalNickname = nickname;
        CallBack<String> callBack = new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                int resultCode = UserJsonParser.boundOrRemoveBoundOpenid(result);
                // On result code 1 the new binding is recorded locally with the openid and
                // nickname from authorization, then true is reported. Any other code reports
                // false. The callback is called only from onSuccess.
                if (resultCode == 1) {
                    ToastUtils.showToast("绑定成功");
                    ThirdPlatform thirdPlatform = new ThirdPlatform();
                    thirdPlatform.setPlatformType(platformType);
                    thirdPlatform.setOpenid(finalOpenid);
                    thirdPlatform.setNickname(finalNickname);
                    user.addBindThirdPlatform(thirdPlatform);
                    if (callback != null) {
                        callback.onResultReturn(true);
                    }
                } else {
                    if (callback != null) {
                        callback.onResultReturn(false);
                    }
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        };
        // Flag 1 marks a bind request on the same call that unbind sends with 0.
        UserApi.boundOrRemoveBoundOpenid(user.getUserId(), openid, nickname, platformType.value(), 1, callBack);

    }

    @Override
    public void thirdLogin(SHARE_MEDIA share_media, String openidStr, final String name, String unionIdStr, String blog) {
        // Converts the authorized SHARE_MEDIA back to a PlatformType and completes the bind with
        // the stored callback. Any other media value is ignored.
        switch (share_media) {
            case WEIXIN:
                bind(openidStr, name, ThirdPlatform.PlatformType.WeiXin, callback);
                break;
            case QQ:
                bind(openidStr, name, ThirdPlatform.PlatformType.QQ, callback);
                break;
            case SINA:
                bind(openidStr, name, ThirdPlatform.PlatformType.Weibo, callback);
                break;
        }

    }

    @Override
    public void onToastShow(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * The handler is not an Activity, so the host must call this from its own onActivityResult for
     * the login util to receive the authorization result.
     */
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (thirdPlatformLoginUtil != null) {
            thirdPlatformLoginUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

}
