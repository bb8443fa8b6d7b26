/*
 * Asks the server for the signing app key and gives the outcome to an AppkeyListener exactly once.
 * getAppKey builds the GET request. Its anonymous callback decrypts the body when needed through
 * AppKeySignHelper, takes the key out with parseAppKey, and reports success only for a non-empty
 * key. Errors and cancellation report failure, and the answered flag stops any later callback from
 * reporting a second time.
 */
package com.tj.tjbase.http.safetyapi;

import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.CallBack;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Fetches the app key that signs requests: GET host + "getAppKey" with the client id and node
 * code, answered by {"suc":1,"data":{"appKey":"..."}} (the body may be AES-encrypted like any
 * other). The request itself is not signed.
 */
public class AppKeyApi {

    public static void getAppKey(final AppkeyListener listener) {
        RequestParams params;
        try {
            // When this throws, the listener is called synchronously, before getAppKey returns.
            params = new RequestParams(TJBase.getInstance().getHost() + "getAppKey");
        } catch (Throwable e) {
            // No host configured: no key, and the caller sends its request unsigned.
            e.printStackTrace();
            listener.getAppKeyStr(false, null);
            return;
        }
        params.addQueryStringParameter("clientid", AppKeySignHelper.getClientId());
        params.addQueryStringParameter("nodeCode", AppKeySignHelper.getNodeCode());
        // With no retry and the shared timeout, a failed key request reaches the listener after a
        // single attempt.
        params.setMaxRetryCount(0);
        params.setConnectTimeout(BaseApi.TIMEOUT);
        x.http().get(params, new CallBack<String>() {
            private boolean answered;

            @Override
            public void onSuccess(String result) {
                String appKey = parseAppKey(AppKeySignHelper.getAesDecryptStr(result));
                // An empty or missing key counts as failure, so the listener never gets success
                // together with a blank key.
                answer(!TextUtils.isEmpty(appKey), appKey);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                answer(false, null);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                answer(false, null);
            }

            private void answer(boolean isSuccess, String appKey) {
                // Only the first outcome reaches the listener, even if more than one callback
                // fires.
                if (!answered) {
                    answered = true;
                    listener.getAppKeyStr(isSuccess, appKey);
                }
            }
        });
    }

    /**
     * The key from "data.appKey" (or "data" itself when it is a string) of a successful answer;
     * null otherwise.
     */
    private static String parseAppKey(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            // optInt gives 0 when "suc" is missing or not a number, so such answers are treated as
            // failures.
            if (object.optInt("suc") != 1) {
                return null;
            }
            JSONObject data = object.optJSONObject("data");
            if (data != null) {
                // The null fallback makes a missing appKey come back as null, not as the empty
                // string that optString gives by default.
                return data.optString("appKey", null);
            }
            // Reached when "data" is not an object: for example, {"suc":1,"data":"k"} gives "k",
            // and a missing "data" gives null.
            return object.optString("data", null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
