/*
 * The outcome hooks that both payment wrappers report through.
 */
package com.tj.basesharelibrary.pay;

/**
 * What WeixinPay and AliPay answer to PayUtil.
 */
public interface WexinAliPayRsultCallBack {

    void onSucceed();

    void onFailure();

    void onCancel();
}
