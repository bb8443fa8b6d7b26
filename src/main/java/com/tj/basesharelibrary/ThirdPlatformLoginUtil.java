/*
 * Logs a user in through WeChat, QQ, Weibo or another UMeng platform and passes the profile to a
 * ThirdPlatformLoginCallback. The constructor configures the UMShareAPI to require authorization
 * when user info is fetched. thirdPlatformLogin clears any stored authorization, checks that the
 * app is installed for the three named platforms, and then requests the platform info with
 * umAuthListener. That listener extracts the id, nickname, avatar URL and gender and reports them
 * through the callback. The Activity must forward onActivityResult so the SDK can complete the
 * flow.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ThirdPlatformLoginUtil {

    private UMShareAPI mShareAPI = null;
    private Activity mAct;
    private ThirdPlatformLoginCallback callback;

    public ThirdPlatformLoginUtil(Activity act, ThirdPlatformLoginCallback callback) {
        this.mAct = act;
        this.callback = callback;
        mShareAPI = UMShareAPI.get(act);
        UMShareConfig config = new UMShareConfig();
        // Asks the SDK to authorize whenever user info is requested.
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI.setShareConfig(config);
    }

    public void thirdPlatformLogin(SHARE_MEDIA platform) {
        //跳转到授权页面之前先移除授权
        if (null != mShareAPI) {
            // Removing the stored authorization first makes each login go through the platform's
            // authorization step again.
            mShareAPI.deleteOauth(mAct, platform, null);
        }

        // Only WeChat, QQ and Weibo are checked for installation; any other platform goes straight
        // to getPlatformInfo.
        if (platform == SHARE_MEDIA.WEIXIN && !mShareAPI.isInstall(mAct, SHARE_MEDIA.WEIXIN)) {
            ToastTools.showToast(mAct, "未安装微信应用，无法使用微信登录");
            return;
        }
        if (platform == SHARE_MEDIA.QQ && !mShareAPI.isInstall(mAct, SHARE_MEDIA.QQ)) {
            ToastTools.showToast(mAct, "未安装QQ应用，无法使用QQ登录");
            return;
        }
        if (platform == SHARE_MEDIA.SINA && !mShareAPI.isInstall(mAct, SHARE_MEDIA.SINA)) {
            ToastTools.showToast(mAct, "未安装新浪应用，无法使用微博登录");
            return;
        }

        mShareAPI.getPlatformInfo(mAct, platform, umAuthListener);
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //授权开始的回调
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The id is the first non-empty value of uid, openid and id. For {uid: "", openid:
            // "abc", id: "7"} the result is "abc"; if all three are empty it stays null.
            if (null != data) {
                String openid = null;
                if (!TextUtils.isEmpty(data.get("uid"))) {
                    openid = data.get("uid");
                }
                if (TextUtils.isEmpty(openid) && !TextUtils.isEmpty(data.get("openid"))) {
                    openid = data.get("openid");
                }
                if (TextUtils.isEmpty(openid) && !TextUtils.isEmpty(data.get("id"))) {
                    openid = data.get("id");
                }
                String nickName = data.get("name");
                String imageUrl = data.get("iconurl");
                String sex = data.get("gender");
                // thirdLogin runs before the success message. A null callback drops the result
                // without notice.
                if (null != callback) {
                    callback.thirdLogin(platform, openid, nickName, imageUrl, sex);
                    callback.onToastShow("授权成功");
                }
            } else {
                if (null != callback) {
                    callback.onToastShow("获取授权信息失败");
                }
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            if (null != callback) {
                callback.onToastShow("授权失败");
            }
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (null != callback) {
                callback.onToastShow("授权取消");
            }
        }
    };


    //    在你的activity的onActivityResult方法里添加如下代码：
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needed so the SDK receives the authorization result that the platform app returns.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
