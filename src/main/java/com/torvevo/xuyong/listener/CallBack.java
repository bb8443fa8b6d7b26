/*
 * No-op adapter for the xUtils cache and progress callbacks, so a subclass overrides only the
 * hooks it needs and inherits empty bodies for the rest.
 */
package com.torvevo.xuyong.listener;

import org.xutils.common.Callback;

@Deprecated
public class CallBack<ResultType> implements Callback.CacheCallback<ResultType>, Callback.ProgressCallback<ResultType> {
 public static   String TAG="CallBack";

    @Override
    public boolean onCache(ResultType result) {

        // Returning false means xUtils does not accept the cached result as final, so the network
        // request goes ahead.
        return false;
    }
    @Override
    public void onSuccess(ResultType result) {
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
     @Override
    public void onWaiting() {
    }
     @Override
    public void onStarted() {
    }
     @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }
}
