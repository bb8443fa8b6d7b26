/*
 * Obtains and removes this device's push token from Huawei Mobile Services, each on a fresh
 * background thread. getToken reads the app id from the AGConnect config, asks HmsInstanceId for
 * the token, and passes a non-empty token to sendRegTokenToServer, which uploads it through
 * Api.addDeviceToken. deleteToken reads the same app id and removes the token. The helper holds no
 * state of its own, and calls started on separate threads run in no fixed order relative to one
 * another.
 */
package com.torvevo.xuyong.huaweipush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.torvevo.xuyong.api.Api;

import org.xutils.common.Callback;

public class HuaWeiPushHelper {
    /**
     * Eager singleton, created when the class loads; the private constructor below stops other
     * code from creating more instances.
     */
    private static final HuaWeiPushHelper ourInstance = new HuaWeiPushHelper();
    private static final String TAG = "HuaWeiPush";

    public static HuaWeiPushHelper getInstance() {
        return ourInstance;
    }

    private HuaWeiPushHelper() {
    }



    /**
     * 开启异步线程获取token
     */
    public void getToken(final Context context) {
        // 获取token
        new Thread() {
            @Override
            public void run() {
                try {
                    // 读取agconnect-services.json参数
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    // The token request runs on this worker thread, so the thread that called
                    // getToken never waits for it.
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    // Only whether a token arrived is logged, never the token itself.
                    Log.i(TAG, "get token: " + (TextUtils.isEmpty(token) ? "empty" : "received"));

                    //判断token是否为空，非空则进行上报
                    if(!TextUtils.isEmpty(token)) {
                        // A null or empty token is not uploaded, so the server keeps whatever it
                        // had before.
                        sendRegTokenToServer(token);
                    }
                } catch (ApiException e) {
                    // An ApiException ends the attempt after it is logged; nothing retries, and
                    // the caller is not told.
                    Log.e(TAG,"get token failed, " + e);
                }
            }
        }.start();
    }

    //删除token
    public void deleteToken(final Context context) {
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    // This runs on its own new thread, so if getToken was called just before, the
                    // delete and the fetch may finish in either order.
                    HmsInstanceId.getInstance(context).deleteToken(appId, "HCM");
                    Log.i(TAG, "token deleted successfully");
                } catch (ApiException e) {
                    Log.e(TAG, "deleteToken failed."+ e);
                }
            }
        }.start();
    }

    /**
     * 上报到服务器
     */
    public void sendRegTokenToServer(String token) {
        Log.i(TAG, "sending token to server.");
        try {
            // Every callback is empty, so the upload's result, error or cancellation is dropped
            // and nothing records whether the server accepted the token.
            Api.addDeviceToken(token, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }catch (Throwable e){
            // Catches only what addDeviceToken throws while the request is being started; failures
            // reported later go to the empty onError.
            e.printStackTrace();
        }
    }
}
