/*
 * Links third-party accounts to the current user, and QQ is the only platform that login and bind
 * act on. qq() starts QQ authorization, its listener fetches the profile in getQQUserInfo, and
 * that calls the static bind to register the openId with the server and record it on the User
 * singleton. The Callback given to login or bind waits in a field until this chain reaches the
 * server, so a second call before then replaces it. unbind removes a binding through the same
 * server call with a different flag.
 */
package com.torvevo.xuyong.ui.handler;

import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.base.App;
import com.torvevo.xuyong.listener.CallBack;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.utils.JSONObject;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.xutils.x;

public class ThirdPlatformHandler {

    /**
     * Host screen used for the SDK login, the user-info request and the progress dialog.
     */
    private BaseActivity activity;

    public ThirdPlatformHandler(BaseActivity activity) {
        this.activity = activity;
    }

    public interface Callback {
        void onResultReturn(boolean isSuccess);
    }

    /**
     * Held only until getQQUserInfo passes it to the static bind; for platforms other than QQ it
     * is stored but never called.
     */
    private Callback callback;

    /**
     * Does the same as bind: both start QQ authorization and end in a bind request to the server.
     */
    public void login(ThirdPlatform.PlatformType platformType, Callback callback) {
        this.callback = callback;
        switch (platformType) {
            case QQ:
                qq();
                break;
            default:
                break;
        }
    }

    public void bind(ThirdPlatform.PlatformType platformType, Callback callback) {
        this.callback = callback;
        switch (platformType) {
            case QQ:
                qq();
                break;
            default:
                break;
        }
    }

    /**
     * 微信登录
     */
    private static void weixin(String weixinState) {
        IWXAPI api = WXAPIFactory.createWXAPI(x.app(), "YOUR_WEIXIN_APP_ID", true);
        // Stops with a prompt when the WeChat client is absent, since that app handles the auth
        // request.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("请安装微信客户端");
            return;
        }
        api.registerApp("YOUR_WEIXIN_APP_ID");
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = weixinState;
        api.sendReq(req);

    }

    private Tencent mTencent = null;

    /**
     * QQ登录
     */
    private void qq() {
        // A new SDK instance is created on each call and kept in mTencent, which getQQUserInfo
        // reads for the session, token and openId.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getInstance());
        //注销QQ登录状态
        // 登录之前先退出，可以换用不同账号登录
        mTencent.logout(activity);
        // Only onComplete continues the flow; errors and cancels just show a toast, and the
        // callback is not called.
        mTencent.login(activity, "all", new QQLoginListener());

    }

    class QQLoginListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            getQQUserInfo();
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showToast("QQ授权失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast("取消QQ授权");
        }
    }

    private void getQQUserInfo() {
        // Without a valid session nothing happens: no dialog appears and the callback is not
        // called.
        if (mTencent != null && mTencent.isSessionValid()) {
            activity.showProgressDialog("加载信息,请稍候...");
            IUiListener listener = new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    try {
                        // Dismissed before parsing so the dialog closes on both the success and
                        // the failure branch.
                        activity.dismissProgressDialog();
                        JSONObject jsonObject = new JSONObject(response.toString());
                        // A reply without nickname counts as a failed login and only shows a
                        // toast.
                        if (jsonObject.has("nickname")) {
                            // The openId comes from the SDK session, not from the profile JSON.
                            String QQUserID = mTencent.getOpenId();
                            String QQNickname = jsonObject.getString("nickname");
                            String QQImgUrl = jsonObject.getString("figureurl_qq_2");
                            String sex = jsonObject.getString("gender");
                            bind(QQUserID, QQNickname, ThirdPlatform.PlatformType.QQ, callback);

                        } else {
                            ToastUtils.showToast("登录失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showToast("登录失败");
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    activity.dismissProgressDialog();
                }

                @Override
                public void onCancel() {
                    activity.dismissProgressDialog();
                }
            };
            // Uses the token from the completed login; the listener above handles the reply.
            UserInfo mUserInfo = new UserInfo(activity, mTencent.getQQToken());
            mUserInfo.getUserInfo(listener);
        }
    }

    /**
     * 解除绑定
     */
    public static void unbind(final ThirdPlatform.PlatformType thirdPlatformType,final Callback callback) {
        final User user = User.getInstance();
        List<ThirdPlatform> list = user.getBindThirdPlatforms();
        // A null list stops here with a prompt to log in again; an empty list falls through.
        if(list==null){
            ToastUtils.showToast("请重新登录后，再次尝试解除绑定");
            return;
        }
        // Takes the first non-null entry of the requested type; if none matches, openId and
        // nickName stay null and are sent that way.
        String openId = null;
        String nickName = null;
        for (ThirdPlatform thirdPlatform : list) {
            if (thirdPlatform != null) {
                if (thirdPlatform.getPlatformType() == thirdPlatformType) {
                    openId = thirdPlatform.getOpenid();
                    nickName = thirdPlatform.getNickname();
                    break;
                }
            }
        }
        // Flag 0 here and 1 in bind select removal or binding in the shared API call.
        Api.boundOrRemoveBoundOpenid(user.getUserId(), openId, nickName, thirdPlatformType.value(), 0, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Only a parsed result of 1 drops the local binding, so User follows the server's
                // answer.
                if (1 == JsonParser.boundOrRemoveBoundOpenid(result)) {
                    ToastUtils.showToast("解绑成功");
                    User.getInstance().removeBindThirdPlatform(thirdPlatformType);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Reports true once the request ends, whatever onSuccess found.
                if(callback!=null){
                    callback.onResultReturn(true);
                }
            }
        });
    }

    /**
     * 绑定
     *
     * @param openId         第三方openId
     * @param nickName       第三方授权过来的昵称
     * @param thirdPlatformType 绑定哪个第三方
     */
    public static void bind(final String openId, final String nickName, final ThirdPlatform.PlatformType thirdPlatformType, final Callback callback) {
        final User user = User.getInstance();
        Api.boundOrRemoveBoundOpenid(user.getUserId(), openId, nickName, thirdPlatformType.value(), 1, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // On a result of 1 the new binding is added to User before the callback runs, so
                // the caller sees the updated list.
                if(1==JsonParser.boundOrRemoveBoundOpenid(result)){
                    ToastUtils.showToast("绑定成功");
                    ThirdPlatform platform = new ThirdPlatform();
                    platform.setPlatformType(thirdPlatformType);
                    platform.setOpenid(openId);
                    platform.setNickname(nickName);
                    user.addBindThirdPlatform(platform);
                    if(callback!=null){
                        callback.onResultReturn(true);
                    }
                }else{
                    if(callback!=null){
                        callback.onResultReturn(false);
                    }
                }
            }

            // The callback is reached only from onSuccess, so a request that ends without a
            // success response notifies nobody.
            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
