/*
 * Asks the server, through BaseApi, for a draw-raffle chance for the current user and routes the
 * result delivered to the xUtils callback. A result code of "1" counts as success; any other code,
 * an error or a cancellation counts as failure. With a callback, the outcome goes only to that
 * callback. With a null callback, a success opens the raffle dialog, whose positive button opens
 * lottery content through the app provider, and a failure does nothing.
 */
package com.tj.tjbase.function.shakes;

import android.content.Context;
import android.text.TextUtils;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import org.xutils.common.Callback;

public class ShakeChanceHandler {

    /**
     * num is forwarded unchanged with the current user's id; context is used only when callback is
     * null, to show the dialog and open content.
     */
    public static void getDrawRaffleChance(final Context context, final int drawRaffleId, final int channel, int num, final CallbackInterface1 callback) {
        try {
            BaseApi.getDrawRaffleChance(
                    drawRaffleId,
                    channel,
                    num,
                    User.getInstance().getUserId(),
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {

                            String resultCode = BaseJsonParser.getResultCode(result);
                            final String daffleForm = BaseJsonParser.getResultDaffleForm(result);

                            // An empty or non-"1" code is a failure; for example "0" gives
                            // onComplete(false, 0), and without a callback nothing is shown.
                            if (TextUtils.isEmpty(resultCode) || !resultCode.equals("1")) {
                                if (callback != null) {
                                    callback.onComplete(false, 0);
                                }
                                return;
                            }
                            // When a callback is present the dialog is skipped; parseInt throws
                            // NumberFormatException if daffleForm is null or not numeric.
                            if (callback != null) {
                                callback.onComplete(true, Integer.parseInt(daffleForm));
                                return;
                            }

                            RaffleHandler.openObtainRaffleDialog(context, new ObtainRaffleDialog.OnClickPositiveListener() {
                                @Override
                                public void onClickPositive() {
                                    // drawRaffleId is passed as both content id and content type,
                                    // and lotteryRst starts at 0.
                                    ShakeRaffleBean mShakeRaffleBean = new ShakeRaffleBean(drawRaffleId, drawRaffleId, TypeContent.LOTTERY.value(), 0);
                                    mShakeRaffleBean.setLotteryType(2);
                                    // daffleForm is parsed only when the button is clicked, so a
                                    // non-numeric value fails at click time rather than when the
                                    // response arrives.
                                    mShakeRaffleBean.setDaffleForm(Integer.parseInt(daffleForm));

                                    TJAppProviderImplWrap.getInstance().handleOpenContent(context, mShakeRaffleBean);
                                }
                            });
                        }

                        // Errors and cancellations both report failure with count 0, so callers
                        // see a single failure shape.
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            if (callback != null) {
                                callback.onComplete(false, 0);
                            }
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {
                            if (callback != null) {
                                callback.onComplete(false, 0);
                            }
                        }

                        @Override
                        public void onFinished() {

                        }
                    });
        } catch (Throwable e) {
            // A failure while starting the request is only printed; this catch block does not
            // notify the callback.
            e.printStackTrace();
        }
    }
}
