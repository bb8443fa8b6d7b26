/*
 * Starts a WeChat or Alipay payment for a PayVo and sends the result to an optional
 * PayResultCallBack. payByWay picks the channel from the WX_PAY or ALI_PAY string, builds a new
 * WeixinPay or AliPay object and gives it wexinAliPayRsultCallBack. That bridge maps succeed,
 * failure and cancel onto the caller's callback.
 */
package com.tj.basesharelibrary.pay;

import android.app.Activity;
import android.content.Context;

import com.tj.basesharelibrary.pay.payali.AliPay;
import com.tj.basesharelibrary.pay.payweixin.WeixinPay;

public class PayUtil {

    public static final String WX_PAY = "WeChat";
    public static final String ALI_PAY = "Alipay";

    private Context context;
    private PayResultCallBack payResultCallBack;

    public PayUtil(Context context, PayResultCallBack payResultCallBack) {
        this.context = context;
        this.payResultCallBack = payResultCallBack;
    }

    /**
     * With no callback, the payment still runs but its outcome is not reported to the caller.
     */
    public PayUtil(Context context) {
        this.context = context;
    }

    public void payByWay(PayVo payVo, String aliOrWeixin) {
        // Strings other than the two constants do nothing, and a null string throws
        // NullPointerException, as a switch on String does.
        switch (aliOrWeixin) {
            case WX_PAY:
                weixinPay(payVo);
                break;
            case ALI_PAY:
                aliPay(payVo);
                break;
        }

    }

    private void weixinPay(PayVo payVo) {
        WeixinPay weixinPay = new WeixinPay(wexinAliPayRsultCallBack);
        weixinPay.sendPayReq(payVo, context);
    }

    private void aliPay(PayVo payVo) {
        // The context must be an Activity, otherwise the cast throws ClassCastException. Alipay
        // receives only the signed order string from the PayVo.
        AliPay aliPay = new AliPay((Activity) context, wexinAliPayRsultCallBack);
        aliPay.pay(payVo.getSign());
    }

    WexinAliPayRsultCallBack wexinAliPayRsultCallBack = new WexinAliPayRsultCallBack() {
        @Override
        public void onSucceed() {
            if (payResultCallBack != null) {
                payResultCallBack.onPaySucceed();
            }
        }

        @Override
        public void onFailure() {
            if (payResultCallBack != null) {
                payResultCallBack.onPayFailure();
            }
        }

        @Override
        public void onCancel() {
            if (payResultCallBack != null) {
                payResultCallBack.onPayCancel();
            }
        }
    };

}
