/*
 * Stand-in for the Alipay SDK's PayTask (not served here; a payment service is not rebuilt).
 * No payment can be made on this host: every order answers unpaid ("4000", failed).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Both arguments are ignored, where Alipay's SDK opens its payment screen.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "payment is not available");
        result.put("result", "");
        return result;
    }
}
