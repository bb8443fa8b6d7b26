/*
 * Runs Alipay's blocking payV2 on a new worker thread. It then posts the status check to the main
 * looper, so the callback methods always run on the main thread.
 */
package com.tj.basesharelibrary.pay.payali;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tj.basesharelibrary.pay.WexinAliPayRsultCallBack;

import java.util.Map;

/**
 * Pays a signed Alipay order string. The SDK call blocks, so it runs off the main thread and the
 * answer comes back on it: "9000" is paid, "6001" cancelled, anything else failed.
 */
public class AliPay {

    private Activity activity;
    private WexinAliPayRsultCallBack callBack;

    public AliPay(Activity activity, WexinAliPayRsultCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    public void pay(final String orderInfo) {
        // Built for the main looper up front, so results reach the main thread whichever thread
        // pay was called from.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks the worker until the cashier returns. The true flag asks the SDK to show
                // its loading view.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // A null map gives a null status. The constant-first equals checks then fall
                // through to onFailure instead of throwing.
                final String status = result == null ? null : result.get("resultStatus");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(status)) {
                            callBack.onSucceed();
                        } else if ("6001".equals(status)) {
                            callBack.onCancel();
                        } else {
                            callBack.onFailure();
                        }
                    }
                });
            }
        }).start();
    }
}
