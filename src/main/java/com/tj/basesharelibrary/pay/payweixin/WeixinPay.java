/*
 * Maps each PayVo field onto a PayReq and sends it to the WeChat app. The callback is used only in
 * the failure branch, so success and cancel must be reported by whatever receives WeChat's answer.
 */
package com.tj.basesharelibrary.pay.payweixin;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tj.basesharelibrary.pay.PayVo;
import com.tj.basesharelibrary.pay.WexinAliPayRsultCallBack;

/**
 * Sends a WeChat Pay request built from the server's prepay answer. WeChat answers through the
 * app's WXPayEntryActivity; when WeChat is missing or refuses the request, the payment fails here.
 */
public class WeixinPay {

    private WexinAliPayRsultCallBack callBack;

    public WeixinPay(WexinAliPayRsultCallBack callBack) {
        this.callBack = callBack;
    }

    public void sendPayReq(PayVo payVo, Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, payVo.getAppid());
        // Registering with the app id comes before sendReq, which needs the registered id.
        api.registerApp(payVo.getAppid());
        PayReq req = new PayReq();
        req.appId = payVo.getAppid();
        req.partnerId = payVo.getPartnerid();
        req.prepayId = payVo.getPrepayid();
        req.packageValue = payVo.getPackageValue();
        req.nonceStr = payVo.getNoncestr();
        req.timeStamp = payVo.getTimestamp();
        req.sign = payVo.getSign();
        // Short-circuits: sendReq is never tried when WeChat is missing. A false from sendReq
        // fails the same way.
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            callBack.onFailure();
        }
    }
}
