/*
 * Shows one points-shop order fetched by the id passed in the intent, and lets the user confirm
 * receipt, cancel the order or pay for it. initEventAndData checks the id, binds the views and
 * wires the three buttons, then starts getOrderDetail, whose success stores order and hands off to
 * updateOrderInfo to turn its fields into labels and panel visibility. Each action that succeeds
 * calls getOrderDetail again, so the screen is always redrawn from fresh server data. Paying runs
 * orderPay, then showPayDialog, getPayInfo and payInfoParser, and finally PayUtil. Every request
 * uses the shared orderId, while order holds the latest parsed detail.
 */
package com.tj.integralshop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.ToastTools;
import com.tj.basesharelibrary.pay.PayResultCallBack;
import com.tj.basesharelibrary.pay.PayUtil;
import com.tj.basesharelibrary.pay.PayVo;
import com.tj.integralshop.bean.Order;
import com.tj.integralshop.http.IntegralShopApi;
import com.tj.integralshop.http.IntegralShopParse;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.gilde.GlideUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class OrderDetailActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;
    private JImageView iv_photo;
    /**
     * Labels filled by updateOrderInfo; tv_price holds the points amount and tv_money the cash
     * amount, and which of them shows depends on the exchange mode.
     */
    private TextView tv_goods_title, tv_price, tv_add, tv_money, tv_num, tv_order_num, tv_time, tv_exchange_status, tv_exchange_time, tv_exchange_notice;
    /**
     * Rows and panels that updateOrderInfo shows or hides by pay state, commodity type and
     * delivery type.
     */
    private LinearLayout ll_exchange_time, ll_exchange_notice, ll_pickup_info, ll_express_info, ll_pay, ll_express_num;
    /**
     * tv_confirm, tv_cancel and tv_pay are the action buttons; their listeners are set in
     * initEventAndData.
     */
    private TextView tv_pickup_code, tv_pickup_address, tv_name, tv_phone, tv_express_address, tv_express_num, tv_express_name, tv_confirm, tv_cancel, tv_pay;
    //从服务端获取的订单详情
    private Order order;
    //0：默认值  大于0即为订单id
    private int orderId = 0;

    @Override
    protected int getLayout() {
        return R.layout.tjintegralshop_activity_order_detail;
    }

    @Override
    protected void initEventAndData() {
        // A missing extra reads as the default 0, so zero or a negative id closes the screen; the
        // return stops view binding and the fetch from running on a finishing activity.
        if (getIntent().getIntExtra("orderFormId", 0) <= 0) {
            ToastTools.showToast(mContext, "缺少必要参数");
            finish();
            return;
        }
        // Reads the same extra again, which is known to be positive here, into the field that
        // every request uses.
        orderId = getIntent().getIntExtra("orderFormId", 0);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        iv_photo = (JImageView) findViewById(R.id.iv_photo);
        tv_goods_title = (TextView) findViewById(R.id.tv_goods_title);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_exchange_status = (TextView) findViewById(R.id.tv_exchange_status);
        ll_exchange_time = (LinearLayout) findViewById(R.id.ll_exchange_time);
        tv_exchange_time = (TextView) findViewById(R.id.tv_exchange_time);
        ll_exchange_notice = (LinearLayout) findViewById(R.id.ll_exchange_notice);
        tv_exchange_notice = (TextView) findViewById(R.id.tv_exchange_notice);
        ll_pickup_info = (LinearLayout) findViewById(R.id.ll_pickup_info);
        tv_pickup_code = (TextView) findViewById(R.id.tv_pickup_code);
        tv_pickup_address = (TextView) findViewById(R.id.tv_pickup_address);
        ll_express_info = (LinearLayout) findViewById(R.id.ll_express_info);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_express_address = (TextView) findViewById(R.id.tv_express_address);
        ll_express_num = (LinearLayout) findViewById(R.id.ll_express_num);
        tv_express_num = (TextView) findViewById(R.id.tv_express_num);
        tv_express_name = (TextView) findViewById(R.id.tv_express_name);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        ll_pay = (LinearLayout) findViewById(R.id.ll_pay);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        // The null check makes a click before the first fetch has stored an order do nothing, so
        // no action runs before details are loaded.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                if (OrderDetailActivity.this.order != null)
                    confirmExpress();
            }
        });
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                if (OrderDetailActivity.this.order != null)
                    orderPay();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                if (OrderDetailActivity.this.order != null)
                    cancelOrderDialog();
            }
        });
        //获取订单详情
        getOrderDetail();
    }

    /**
     * 获取订单详情
     *
     */
    private void getOrderDetail() {
        // The progress dialog is closed in onFinished, which xUtils calls after success, error or
        // cancellation alike.
        showDialog("正在获取订单信息");
        IntegralShopApi.getOrderFormDetailed(orderId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // A null parse result counts as failure; because refreshes after confirm, cancel
                // and pay come through here too, a failed refresh also closes the screen.
                order = IntegralShopParse.getOrderFormDetailed(s);
                if (order == null) {
                    ToastTools.showToast(mContext, "获取订单失败");
                    finish();
                } else {
                    updateOrderInfo();
                }

            }

            @Override
            public void onError(Throwable e, boolean b) {
                ToastTools.showToast(mContext, "获取订单失败");
                // A network error on any fetch, including a refresh, toasts and closes the
                // activity.
                finish();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }

    /**
     * 更新订单信息
     *
     */
    private void updateOrderInfo() {
        // Only fills the views when a parsed order is present.
        if (order != null) {
            GlideUtils.loadImage(iv_photo, order.getPicUrl());
            tv_goods_title.setText(order.getCommodityName());

            // The exchange mode decides which price labels show: 1 shows points only, 2 shows cash
            // only, and 3 shows both joined by tv_add.
            int exchangeMode = order.getExchangeMode();//兑换方式
            int commodityNumber = order.getCommodityNumber();//兑换数量
            tv_num.setText("" + commodityNumber);
            tv_order_num.setText(order.getSerialNumber());
            if (exchangeMode == 1) {//积分
                tv_money.setVisibility(View.GONE);
                tv_add.setVisibility(View.GONE);
                tv_price.setVisibility(View.VISIBLE);
                // Points are unit price times quantity; for example, quantity 3 at 200 points each
                // shows the string form of 600.
                tv_price.setText("" + (commodityNumber * order.getPrice()));//积分*数量
            } else if (exchangeMode == 2) {//金额；
                tv_money.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.GONE);
                tv_price.setVisibility(View.GONE);
                // The cash label uses the server's total as it comes, with no multiplying by
                // quantity.
                tv_money.setText(order.getTotalMoney() + "元");
            } else if (exchangeMode == 3) {//积分+金额；
                tv_money.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.VISIBLE);
                tv_price.setVisibility(View.VISIBLE);
                tv_money.setText(order.getTotalMoney() + "元");
                tv_price.setText("" + (commodityNumber * order.getPrice()));
            } else {
                tv_money.setVisibility(View.GONE);
                tv_add.setVisibility(View.GONE);
                tv_price.setVisibility(View.INVISIBLE);
            }
            tv_time.setText(order.getOrderFormTime());
            // The exchange-time row appears only when the server sent a non-empty time.
            if (!TextUtils.isEmpty(order.getExchangeTime())) {
                ll_exchange_time.setVisibility(View.VISIBLE);
                tv_exchange_time.setText(order.getExchangeTime());
            } else {
                ll_exchange_time.setVisibility(View.GONE);
            }
            int status = order.getStatus();
            int payState = order.getPayState();
            // The pay state is checked first; the order status text is used only when payState is
            // not 1, 3 or 4. State 1 shows the pay bar and hides the confirm-receipt button.
            if (payState == 1) {
                ll_pay.setVisibility(View.VISIBLE);
                tv_confirm.setVisibility(View.GONE);
                tv_exchange_status.setText("待支付");
                tv_exchange_status.setTextColor(getResources().getColor(R.color.color_e32417));
            }else if (payState == 3) {//支付失败
                tv_exchange_status.setText("支付失败");
                tv_exchange_status.setTextColor(getResources().getColor(R.color.color_e32417));
                ll_pay.setVisibility(View.VISIBLE);
            } else if (payState == 4) {//取消支付
                tv_exchange_status.setText("取消支付");
                tv_exchange_status.setTextColor(getResources().getColor(R.color.color_e32417));
                ll_pay.setVisibility(View.GONE);
            }else {
                // Status values outside 1 to 5 set no text, leaving whatever the label held
                // before, such as the layout default or an earlier refresh.
                if (status == 4) {
                    tv_exchange_status.setText("已兑换");
                    tv_exchange_status.setTextColor(getResources().getColor(R.color.color_fa952f));
                } else if (status == 1) {
                    tv_exchange_status.setText("待发货");
                    tv_exchange_status.setTextColor(getResources().getColor(R.color.color_e32417));
                } else if (status == 2) {
                    tv_exchange_status.setText("待兑换");
                    tv_exchange_status.setTextColor(getResources().getColor(R.color.color_228CDE));
                } else if (status == 3) {
                    tv_exchange_status.setText("已发货");
                    tv_exchange_status.setTextColor(getResources().getColor(R.color.color_30009E));
                } else if (status == 5) {
                    tv_exchange_status.setText("已取消");
                    tv_exchange_status.setTextColor(getResources().getColor(R.color.color_228CDE));
                }
                ll_pay.setVisibility(View.GONE);
            }


            // Commodity type 1, per its comment, is a physical item, and its delivery type picks
            // the express panel (2) or the pickup panel (1). Type 2 is a virtual item and shows
            // only the notice.
            if (order.getCommodityType() == 1) {//实物
                ll_exchange_notice.setVisibility(View.GONE);
                if (order.getDeliveryType() == 2) {//快递
                    ll_pickup_info.setVisibility(View.GONE);
                    ll_express_info.setVisibility(View.VISIBLE);
                    // The tracking number and carrier appear once the order reaches status 3 or 4,
                    // and the confirm-receipt button appears only at status 3, so it goes away
                    // after a confirm and refresh move the order to 4.
                    if (status == 3 || status == 4) {//已发货或已兑换
                        ll_express_num.setVisibility(View.VISIBLE);
                        tv_express_num.setText(order.getExpressSerialNumber());
                        tv_express_name.setText(order.getExpressName());
                        if (status == 3) {
                            tv_confirm.setVisibility(View.VISIBLE);
                        } else {
                            tv_confirm.setVisibility(View.GONE);
                        }
                    } else {
                        ll_express_num.setVisibility(View.GONE);
                    }
                    tv_phone.setText(order.getPhoneNumber());
                    tv_name.setText(order.getLinkMan());
                    tv_express_address.setText(order.getDeliveryAddress());
                } else if (order.getDeliveryType() == 1) {//到店
                    ll_pickup_info.setVisibility(View.VISIBLE);
                    ll_express_info.setVisibility(View.GONE);
                    tv_pickup_code.setText(order.getAuthenticationCode());
                    tv_pickup_address.setText(order.getPickUpAddress());
                }

            } else if (order.getCommodityType() == 2) {//虚拟
                ll_exchange_notice.setVisibility(View.VISIBLE);
                tv_confirm.setVisibility(View.GONE);
                ll_pickup_info.setVisibility(View.GONE);
                ll_express_info.setVisibility(View.GONE);
                // The description is rendered as HTML; when it is empty the notice keeps its
                // earlier text.
                if (!TextUtils.isEmpty(order.getExchangeDesc())) {
                    tv_exchange_notice.setText(Html.fromHtml(order.getExchangeDesc()));
                }

            }
        }
    }

    /**
     * 确认收货
     *
     */
    private void confirmExpress() {

        // A response with suc 1 triggers a refresh, which hides the button once the status
        // changes; any other suc shows the server's message. An empty body does nothing, and a
        // parse error is only logged, with no toast.
        IntegralShopApi.confirmTakeDelivery(orderId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int suc = jsonObject.getInt("suc");
                        String message = jsonObject.getString("message");
                        if (suc == 1) {
                            getOrderDetail();
                        } else {
                            ToastTools.showToast(mContext, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastTools.showToast(mContext, "确认收货失败");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 取消订单
     *
     */
    private void cancelOrderDialog() {
        // Only the positive button runs orderCancel; the negative button just closes the dialog.
        new AlertDialog.Builder(this).setTitle("确定取消订单吗")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        orderCancel();
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * Reached from the cancel dialog, from orderPay when the server reports orderState 0, and from
     * the pay dialog's cancel callback. It sends orderId with the current user's id.
     */
    private void orderCancel() {
        IntegralShopApi.cancelOrderForm(orderId, User.getInstance().getUserId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {

                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int suc = jsonObject.getInt("suc");
                        String message = jsonObject.getString("message");
                        if (suc == 1) {
                            ToastTools.showToast(mContext, "订单已取消，请重新下单");
                            // On success the order is fetched again so the status and pay bar
                            // reflect the cancellation.
                            getOrderDetail();
                        } else {
                            ToastTools.showToast(mContext, message);
                        }
                    } catch (JSONException e) {
                        // A malformed body gets the same failure toast as a network error; an
                        // empty body shows nothing.
                        ToastTools.showToast(mContext, "订单取消失败");
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastTools.showToast(mContext, "订单取消失败");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 去支付
     *
     */
    private void orderPay() {

        // Checks the order state with the server before any payment UI opens; the reply carries
        // suc, message and a data object holding orderState and timeOutSeconds.
        IntegralShopApi.validateOrderState(orderId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int suc = jsonObject.getInt("suc");
                        String message = jsonObject.getString("message");
                        // data is read before suc is tested, so a reply without a data object goes
                        // to the catch and shows the generic status-failure toast rather than
                        // message.
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (suc == 1) {
                            // orderState 0 leads straight to orderCancel instead of opening the
                            // pay dialog.
                            if (data.getInt("orderState") == 0) {
                                orderCancel();
                            } else {
                                int timeOutSeconds = data.getInt("timeOutSeconds");
                                // The amount shown comes from the loaded order's total, and the
                                // server's timeOutSeconds is passed to the dialog along with
                                // orderId.
                                showPayDialog(order.getTotalMoney() + "", timeOutSeconds);
                            }
                        } else {
                            ToastTools.showToast(mContext, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastTools.showToast(mContext, "获取订单支付状态失败");
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastTools.showToast(mContext, "获取订单支付状态失败");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //展示支付框
    private void showPayDialog(String money, int timeOutSeconds) {
        // The dialog reports back through three callbacks: cancelling the order runs orderCancel,
        // choosing a channel runs getPayInfo, and closing without paying only shows a toast.
        ShopPayDialog shopPayDialog = new ShopPayDialog(mContext, money, timeOutSeconds, orderId, new ShopPayDialog.ShopPayDialogCallback() {
            @Override
            public void cancelOrderCallback() {
                orderCancel();
            }

            @Override
            public void payWay(int payWay) {
                //获取第三方支付信息
                getPayInfo(payWay);
            }

            @Override
            public void cancelPay() {
                ToastTools.showToast(mContext, "支付已取消");
            }


        });
        shopPayDialog.showPayDialog();
    }

    /**
     * @param payWay 0 微信支付--1 支付宝支付
     */
    private void getPayInfo(final int payWay) {
        showDialog("正在唤起支付");
        IntegralShopApi.getPrepayInfo(orderId, payWay, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                payInfoParser(s, orderId, payWay);

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastTools.showToast(mContext, "支付失败");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }

    /**
     * Parses the prepay reply into a PayVo and starts the matching channel in PayUtil. Any failure
     * along the way shows "支付失败", and so does suc not equal to 1 or an empty body.
     */
    private void payInfoParser(String result, int orderId, int payWay) {
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                int suc = jsonObject.getInt("suc");
                if (suc == 1) {
                    JSONObject data = jsonObject.getJSONObject("data");

                    PayVo vo = new PayVo();
                    // A successful payment toasts and fetches the order again so its new pay state
                    // shows; cancel and failure only toast.
                    PayUtil util = new PayUtil(mContext, new PayResultCallBack() {
                        @Override
                        public void onPaySucceed() {
                            ToastTools.showToast(mContext, "支付成功");
                            getOrderDetail();
                        }

                        @Override
                        public void onPayCancel() {
                            ToastTools.showToast(mContext, "支付取消");
                        }

                        @Override
                        public void onPayFailure() {
                            ToastTools.showToast(mContext, "支付失败");
                        }
                    });
                    if (payWay == 0) {
                        // Channel 0 needs a non-empty data object. Its seven fields are copied
                        // across with mchid stored as the partner id and paySign as the sign, and
                        // if any key is missing getString throws into the catch.
                        if (data.length() > 0) {

                            vo.setAppid(data.getString("appid"));
                            vo.setNoncestr(data.getString("noncestr"));
                            vo.setPackageValue(data.getString("package"));
                            vo.setPartnerid(data.getString("mchid"));
                            vo.setPrepayid(data.getString("prepayid"));
                            vo.setTimestamp(data.getString("timestamp"));
                            vo.setSign(data.getString("paySign"));
                            util.payByWay(vo, "WeChat");
                        } else {
                            ToastTools.showToast(mContext, "支付失败");
                        }
                    } else if (payWay == 1) {
                        // Channel 1 passes the whole aliOrderinfo string in the sign field, or an
                        // empty string when the key is absent. A payWay other than 0 or 1 starts
                        // nothing and shows no toast.
                        vo.setSign(data.has("aliOrderinfo") ? data.getString("aliOrderinfo") : "");
                        util.payByWay(vo, "Alipay");
                    }
                } else {
                    ToastTools.showToast(mContext, "支付失败");
                }
            } else {
                ToastTools.showToast(mContext, "支付失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastTools.showToast(mContext, "支付失败");
        }
    }

}
