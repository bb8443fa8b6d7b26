/*
 * Static helpers that start and end a UMeng third-party login for an AppCompatActivity, leaving
 * every result to the caller's UMAuthListener.
 */
package com.tj.basesharelibrary;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMLoginUtil {

    /**
     * 登录方法
     */
    public static void doLogin(final AppCompatActivity activity, final SHARE_MEDIA platform, UMAuthListener loginAuthListener) {
        // The auth-on-user-info config and the request happen only when the platform app is
        // installed. Otherwise WeChat, QQ and Weibo get a toast, any other platform returns
        // silently, and the listener is never called.
        if (UMShareAPI.get(activity).isInstall(activity, platform)) {
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(activity).setShareConfig(config);
            UMShareAPI.get(activity).getPlatformInfo(activity, platform, loginAuthListener);
        } else {
            switch (platform) {
                case WEIXIN:
                    ToastTools.showToast(activity, "您目前未安装微信，请先下载并安装");
                    break;
                case QQ:
                    ToastTools.showToast(activity, "您目前未安装QQ，请先下载并安装");
                    break;
                case SINA:
                    ToastTools.showToast(activity, "您目前未安装微博，请先下载并安装");
                    break;
                default:
                    break;
            }
        }
    }



    /**
     * 退出登录的方法
     */
    public static void doLogout(final AppCompatActivity activity, final SHARE_MEDIA platform, final UMAuthListener logoutAuthListener) {
        // Clears the stored authorization for the platform; the listener receives the outcome.
        UMShareAPI.get(activity).deleteOauth(activity, platform, logoutAuthListener);
    }


}
