/*
 * Takes the server's answer to a flower or donation order, takes its data object, and fills a
 * PayVo for the chosen way. It then starts payment through PayUtil, whose callback shows a toast
 * with the outcome. setActivity should be called before parserData when an Activity is available,
 * because the Activity is preferred over the stored Context.
 */
package com.torvevo.xuyong.ui.liveroom.handler;

import android.app.Activity;
import android.content.Context;

import com.tj.basesharelibrary.pay.PayResultCallBack;
import com.tj.basesharelibrary.pay.PayUtil;
import com.tj.basesharelibrary.pay.PayVo;
import com.tj.tjbase.utils.ToastUtils;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.utils.JSONObject;

/**
 * Pays the order that addFlowersLog/addDonationLog answered: its data carries the prepay of the
 * chosen way (WeChat: appid, noncestr, package, mchid, prepayid, timestamp, paySign; Alipay:
 * aliOrderinfo). payWay 1 pays by WeChat, 2 by Alipay. WeChat answers through WXPayEntryActivity.
 */
public class PayHandler {
    private final Context context;
    /**
     * This field is optional. When it is null, PayUtil is built with the Context from the
     * constructor.
     */
    private Activity activity;

    public PayHandler(Context context) {
        this.context = context;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * A payWay other than 1 or 2 fills nothing and starts no payment, and it shows no toast.
     */
    public void parserData(String result, int payWay) {
        try {
            // Errors from filtering or reading the data land in the catch below, which shows the
            // failure toast.
            JSONObject data = JsonParser.filterData(result);
            PayVo vo = new PayVo();
            PayUtil payUtil = new PayUtil(activity != null ? activity : context, new PayResultCallBack() {
                @Override
                public void onPaySucceed() {
                    ToastUtils.showToast("支付成功");
                }

                @Override
                public void onPayFailure() {
                    ToastUtils.showToast("支付失败");
                }

                @Override
                public void onPayCancel() {
                    ToastUtils.showToast("支付取消");
                }
            });
            if (payWay == 1) {
                vo.setAppid(data.getString("appid"));
                vo.setNoncestr(data.getString("noncestr"));
                vo.setPackageValue(data.getString("package"));
                // The WeChat merchant id from the answer is stored as the PayVo's partnerid.
                vo.setPartnerid(data.getString("mchid"));
                vo.setPrepayid(data.getString("prepayid"));
                vo.setTimestamp(data.getString("timestamp"));
                vo.setSign(data.getString("paySign"));
                payUtil.payByWay(vo, PayUtil.WX_PAY);
            } else if (payWay == 2) {
                // The whole Alipay order string is carried in the sign field. If the key is
                // missing, an empty string is sent instead of failing here.
                vo.setSign(data.has("aliOrderinfo") ? data.getString("aliOrderinfo") : "");
                payUtil.payByWay(vo, PayUtil.ALI_PAY);
            }
        } catch (Exception e) {
            // A missing WeChat key, for example no "paySign", throws from getString and ends here,
            // so no payment is started.
            e.printStackTrace();
            ToastUtils.showToast("支付失败");
        }
    }
}
