/*
 * Implements the xUtils string callback with empty success, error, cancel and finish handlers, so
 * subclasses can override only the ones they need.
 */
package com.tj.tjanchorshow.push.tool;

import org.xutils.common.Callback;

public class SucCallBack<HttpResponseBean> implements Callback.CommonCallback<String> {
    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onError(Throwable throwable, boolean b) {

    }

    @Override
    public void onCancelled(Callback.CancelledException e) {

    }

    @Override
    public void onFinished() {

    }
}
