/*
 * Tries a static JSON copy of a server answer before the live call. jsonApiData builds the file
 * URL from TJBase's JSON host and the bean's path, then sends one request with no retry, and all
 * of its callbacks go to a JsonAnswer. JsonAnswer reports jsonAvailable(true) and then hands a
 * good body to the caller's callback, or it reports false once and leaves the live request to the
 * caller. Its two flags keep the report to a single call and keep later lifecycle callbacks from
 * reaching the caller after a fallback.
 */
package com.tj.tjbase.http.jsonapi;

import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;

import org.xutils.common.Callback;

/**
 * Reads the static JSON files that the server publishes on TJBase's JSON host. Only an answer
 * with "suc" 1 reaches the caller's callback; anything else (no JSON host configured, a network
 * error, an empty body, a failed result) is reported as jsonAvailable(false), on which the caller
 * sends the live request instead.
 */
public class JsonApi extends BaseApi {

    public static void jsonApiData(JsonApiBean bean, final Callback.CommonCallback<String> callback, final JsonCallBack jsonCallBack) {
        String jsonHost = TJBase.getInstance().getJsonHost();
        // With no bean or no host there is nothing to fetch, so the fallback is signalled at once
        // and no request is sent.
        if (bean == null || TextUtils.isEmpty(jsonHost)) {
            if (jsonCallBack != null) {
                jsonCallBack.jsonAvailable(false);
            }
            return;
        }
        // Joins host and path with exactly one slash, so a host ending in "/json/" and one ending
        // in "/json" both give ".../json/" followed by the path.
        String url = jsonHost.endsWith("/") ? jsonHost + bean.getPath() : jsonHost + "/" + bean.getPath();
        ReqParams params = new ReqParams(url);
        // With no retry, a failure reaches the fallback after a single attempt.
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        final JsonAnswer answer = new JsonAnswer(callback, jsonCallBack);
        // The same JsonAnswer is passed as both the result callback and the availability callback,
        // so every outcome reaches one object.
        getJson(params, answer, answer);
    }

    /**
     * Sits behind BaseApi's ProxyCallBack. The file's text is checked before anything is handed
     * on, and when the fallback takes over, the caller hears nothing more from this request (no
     * onFinished), so it gets exactly one answer.
     */
    private static class JsonAnswer implements Callback.CommonCallback<String>, JsonCallBack {
        private final Callback.CommonCallback<String> callback;
        private final JsonCallBack jsonCallBack;
        /**
         * Set once a good body has gone to the caller. After that, cancellation and finishing are
         * passed to the caller too.
         */
        private boolean handedOn;
        /**
         * Guards report, so the availability callback fires at most once per request.
         */
        private boolean reported;

        JsonAnswer(Callback.CommonCallback<String> callback, JsonCallBack jsonCallBack) {
            this.callback = callback;
            this.jsonCallBack = jsonCallBack;
        }

        /**
         * ProxyCallBack reports true before onSuccess; the decision is taken in onSuccess, where
         * the text can be checked.
         */
        @Override
        public void jsonAvailable(boolean available) {
            if (!available) {
                report(false);
            }
        }

        @Override
        public void onSuccess(String result) {
            if (BaseJsonParser.isSuccess(result)) {
                // Set before the caller is called, so a later onCancelled or onFinished sees the
                // request as handed on.
                handedOn = true;
                // Availability is reported before the data reaches the caller's onSuccess.
                report(true);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            } else {
                // A body that arrives but is not a success answer counts as unavailable, and the
                // caller's callback gets nothing.
                report(false);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // ProxyCallBack turns errors into jsonAvailable(false) and does not call this.
            report(false);
        }

        @Override
        public void onCancelled(CancelledException cex) {
            // After the data has been handed on, the caller sees the cancellation. Before that, a
            // cancellation just means the file was not usable.
            if (handedOn) {
                if (callback != null) {
                    callback.onCancelled(cex);
                }
            } else {
                report(false);
            }
        }

        @Override
        public void onFinished() {
            if (handedOn && callback != null) {
                callback.onFinished();
            }
        }

        private void report(boolean available) {
            // A later report is dropped, for example an onError after a failed onSuccess, so the
            // caller sees only the first one.
            if (reported) {
                return;
            }
            reported = true;
            if (jsonCallBack != null) {
                jsonCallBack.jsonAvailable(available);
            }
        }
    }
}
