/*
 * Three hooks for how a payment ends: succeeded, cancelled or failed.
 */
package com.tj.basesharelibrary.pay;

/**
 * What a screen hears of a payment that PayUtil started.
 */
public interface PayResultCallBack {

    void onPaySucceed();

    void onPayCancel();

    void onPayFailure();
}
