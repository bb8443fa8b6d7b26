/*
 * Static HTTP helpers built on xUtils: get and post stamp the method on a ReqParams, then request
 * sends it through x.http() wrapped in a ProxyCallBack. ProxyCallBack runs the CallBack base
 * handling first for every event, then forwards the event to the caller's callback. getReqParams
 * supplies the shared setup for the named actions, such as getJhfwParams.
 */
package com.torvevo.xuyong.ui.find.api;

import com.tj.tjbase.http.CallBack;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CCBApi {

    /**
     * 30 * 1000 = 30000 milliseconds, applied as the connect timeout in getReqParams.
     */
    public static final int TIMEOUT = 30 * 1000;

    /**
     * Setting GET on params first makes isGetMethod report true for this request, and the same
     * method is passed on to xUtils.
     */
    public static Callback.Cancelable get(ReqParams params, Callback.CommonCallback<String> callback) {
        params.setMethod(HttpMethod.GET);
        return request(HttpMethod.GET, params, callback);
    }

    public static Callback.Cancelable post(ReqParams params, Callback.CommonCallback<String> callback) {
        params.setMethod(HttpMethod.POST);
        return request(HttpMethod.POST, params, callback);
    }

    /**
     * The returned Cancelable comes straight from xUtils, so a caller that keeps it can stop the
     * request.
     */
    private static Callback.Cancelable request(HttpMethod method, ReqParams params, Callback.CommonCallback<String> callback) {
        return x.http().request(method, params, new ProxyCallBack(callback, params));
    }

    /**
     * The Object overloads below convert values with String.valueOf before adding them, so an int
     * 5 is sent as "5" and a null value as "null".
     */
    public static class ReqParams extends RequestParams {

        public ReqParams(String uri) {
            super(uri);
        }

        public void addBodyParameter(String name, Object value) {
            addBodyParameter(name, String.valueOf(value));
        }

        public void addQueryStringParameter(String name, Object value) {
            addQueryStringParameter(name, String.valueOf(value));
        }

        /**
         * True once get() has stamped GET on these params; post() stamps POST, which makes this
         * false.
         */
        public boolean isGetMethod() {
            return getMethod() == HttpMethod.GET;
        }

    }

    /**
     * Each event first runs the CallBack base handling through super, then reaches the wrapped
     * callback only if it is non-null, so a null callback is allowed.
     */
    public static class ProxyCallBack extends CallBack<String> {

        private Callback.CommonCallback<String> callback;

        public ProxyCallBack(Callback.CommonCallback<String> callback, ReqParams params) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(String result) {
            super.onSuccess(result);
            if (null != callback) {
                callback.onSuccess(result);
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            super.onError(throwable, b);
            throwable.printStackTrace();
            if (null != callback) {
                callback.onError(throwable, b);
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {
            super.onCancelled(e);
            if (null != callback) {
                callback.onCancelled(e);
            }
        }

        @Override
        public void onFinished() {
            super.onFinished();
            if (null != callback) {
                callback.onFinished();
            }
        }


        /**
         * CommonCallback has no waiting, started or loading events, so these three are forwarded
         * only when the caller's callback also implements ProgressCallback.
         */
        @Override
        public void onWaiting() {
            super.onWaiting();
            if (null != callback && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) callback).onWaiting();
            }
        }

        @Override
        public void onStarted() {
            super.onStarted();
            if (null != callback && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) callback).onStarted();
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            super.onLoading(total, current, isDownloading);
            if (null != callback && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) callback).onLoading(total, current, isDownloading);
            }

        }

    }

    /**
     * The action name is appended to a fixed base address. A retry count of 0 means a failed
     * request is reported once and not re-sent.
     */
    private static ReqParams getReqParams(String action) {
        ReqParams params = new ReqParams("http://admin.example:8080/amc/client/" + action);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        return params;
    }

    /**
     * Both values go in the query string even though the request is sent by post. The Cancelable
     * from post is not returned to the caller.
     */
    public static void getJhfwParams(String payType,String electricType, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getJhfwParams");
        params.addQueryStringParameter("payType", payType);
        params.addQueryStringParameter("electricType", electricType);
        post(params, callback);
    }

}
