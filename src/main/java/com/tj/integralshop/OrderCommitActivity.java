/*
 * Runs the checkout screen for one points-shop product. It reads the Product from the launching
 * intent and shows its delivery details and a quantity picker, then keeps the price line and the
 * submit button in step with the chosen quantity and the user's points balance. Submitting asks
 * for confirmation and posts the order. A points-only exchange then opens the order detail screen,
 * and other exchanges show a pay dialog that fetches prepay data and passes it to PayUtil for
 * WeChat or Alipay. The xUtils callbacks write the shared fields userAddress and scoreAll, and
 * their onFinished handlers redraw the address block or the totals. Most payment outcomes end by
 * opening OrderDetailActivity with the orderFormId and finishing this screen.
 */
package com.tj.integralshop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.ToastTools;
import com.tj.basesharelibrary.pay.PayResultCallBack;
import com.tj.basesharelibrary.pay.PayUtil;
import com.tj.basesharelibrary.pay.PayVo;
import com.tj.integralshop.bean.Product;
import com.tj.integralshop.http.IntegralShopApi;
import com.tj.integralshop.http.IntegralShopParse;
import com.tj.integralshop.view.AddAndSubView;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

public class OrderCommitActivity extends JBaseActivity {
    private WrapToolbar wrapToolbar;
    private TextView tv_notice, tv_commit,tv_name, tv_phone, tv_address, tv_add_address, tv_delivery_address, tv_delivery_merchant;
    private LinearLayout ll_delivery_address, ll_address;
    private Product product;
    private JImageView iv_photo;
    private TextView tv_goods_title, tv_price, tv_add, tv_money,tv_total_price;
    private LinearLayout ll_addsubview;
    /**
     * Copied from the product in updateView. A value of 1 shows the merchant pickup block, 2 needs
     * a shipping address from the user, and any other value hides both blocks. The submit click
     * reads it to decide whether an address is required.
     */
    private int deliveryType;

    /**
     * scoreAll holds the user's points total from getUserScore and stays 0 until that reply
     * arrives. totalPrice is the quantity times the unit points price, recomputed in updateMoney.
     */
    private int scoreAll = 0, totalPrice = 0;
    /**
     * Kept as text because Utils.multiply takes and returns strings. ShopPayDialog receives it as
     * the amount to pay.
     */
    private String totalMoney = "0";
    /**
     * Starts at 1. The AddAndSubView listener overwrites it on every change.
     */
    private int currentNum = 1;
    private int exchangeMode = 0;
    /**
     * The shipping address used for delivery type 2. It comes from the default-address lookup or
     * from the address picker's result. Null blocks the submit click for that delivery type.
     */
    private UserReceiveAddress userAddress;

    @Override
    protected int getLayout() {
        return R.layout.tjintegralshop_activity_order_commit;
    }

    @Override
    protected void initEventAndData() {
        // Both guards run before any view is looked up. The return statements are needed because
        // finish() does not stop the rest of this method from running.
        if (getIntent().getSerializableExtra("product") == null) {
            ToastTools.showToast(mContext, "缺少必要参数");
            finish();
            return;
        }
        if (!User.getInstance().isLogined()) {
            ToastTools.showToast(mContext, "您还没有登录");
            finish();
            return;
        }
        // Safe to cast here because the same extra was checked for null above.
        product = (Product) getIntent().getSerializableExtra("product");
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        tv_notice=findViewById(R.id.tv_notice);
        ll_delivery_address = findViewById(R.id.ll_delivery_address);
        tv_delivery_address = findViewById(R.id.tv_delivery_address);
        tv_delivery_merchant = findViewById(R.id.tv_delivery_merchant);
        ll_address = findViewById(R.id.ll_address);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_address = findViewById(R.id.tv_address);
        tv_add_address = findViewById(R.id.tv_add_address);
        // The add-address prompt and the filled address block both open the same picker with
        // request code 1001, which onActivityResult matches.
        tv_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                TJUserProviderImplWrap.getInstance().launchUserAddressForResult((Activity) mContext, 1001);
            }
        });
        ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                TJUserProviderImplWrap.getInstance().launchUserAddressForResult((Activity) mContext, 1001);
            }
        });
        iv_photo = findViewById(R.id.iv_photo);
        tv_goods_title = findViewById(R.id.tv_goods_title);
        tv_price = findViewById(R.id.tv_price);
        tv_add = findViewById(R.id.tv_add);
        tv_money = findViewById(R.id.tv_money);
        ll_addsubview = findViewById(R.id.ll_addsubview);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_commit = findViewById(R.id.tv_commit);
        // Checks the product and login again at click time. For delivery type 2 it refuses to go
        // on without an address. updateMoney may also have disabled this button when points are
        // short.
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                if (product == null) {
                    return;
                }
                if (!User.getInstance().isLogined()) {
                    return;
                }
                if (deliveryType == 2) {
                    if (userAddress == null) {
                        ToastTools.showToast(mContext, "请添加收获地址");
                        return;
                    }
                }
                subCommitDialog();
            }
        });
        // Must run after every findViewById above, because updateView and the callbacks it starts
        // all write to these views.
        updateView();
    }

    /**
     * Only the positive button submits, through addOrderForm. The request is queued before the
     * dialog is dismissed.
     */
    private void subCommitDialog() {
        new AlertDialog.Builder(this).setTitle("确定提交订单吗").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addOrderForm();
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Fills the product block once per screen. It sets the delivery layout, starts the totals
     * (directly or after the points fetch), and appends a quantity picker capped at
     * product.getRemain().
     */
    private void updateView() {
        if (product != null) {
            tv_goods_title.setText(product.getName());
            // Uses the first picture. A null or empty list passes an empty string to GlideUtils
            // instead.
            if (product.getPics() != null && product.getPics().size() > 0) {
                GlideUtils.loadImage(iv_photo, product.getPics().get(0));
            } else {
                GlideUtils.loadImage(iv_photo, "");
            }
            deliveryType = product.getDeliveryType();
            if (deliveryType == 1) {
                ll_delivery_address.setVisibility(View.VISIBLE);
                ll_address.setVisibility(View.GONE);
                tv_add_address.setVisibility(View.GONE);
                tv_delivery_address.setText(product.getPickUpAddress());
                tv_delivery_merchant.setText(product.getMerchantName());
            } else if (deliveryType == 2) {
                ll_delivery_address.setVisibility(View.GONE);
                // For shipping, the visibility of the address row and the add prompt is left to
                // updateAddress, which runs when the address request finishes.
                getUserAddress();
            } else {
                ll_delivery_address.setVisibility(View.GONE);
                ll_address.setVisibility(View.GONE);
                tv_add_address.setVisibility(View.GONE);
            }
            exchangeMode = product.getExchangeMode();
            // Money-only mode calls updateMoney at once because it never compares against points.
            // The other modes wait for getUserScore, whose onFinished calls updateMoney once the
            // balance is known.
            if (exchangeMode == 2) {
                updateMoney();
            } else {
                getUserScore();
            }
            AddAndSubView addAndSubView = new AddAndSubView(mContext);
            addAndSubView.setBuyer_limit(product.getRemain());
            addAndSubView.setNum(currentNum);
            // Each quantity change stores the new count and recomputes every total and the button
            // state.
            addAndSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
                @Override
                public void onNumChange(View view, int num) {
                    currentNum = num;
                    updateMoney();
                }
            });
            ll_addsubview.addView(addAndSubView);
        }
    }


    /**
     * Acts only for delivery type 2. It shows either the filled address row or the add prompt,
     * never both. The parts are joined with no separator, so "A", "B", "C" and "D" display as
     * "ABCD"; addOrderForm sends the same joined text.
     */
    private void updateAddress() {
        if (deliveryType == 2) {
            if (userAddress != null) {
                tv_add_address.setVisibility(View.GONE);
                ll_address.setVisibility(View.VISIBLE);
                StringBuilder address = new StringBuilder();
                address.append(userAddress.getProvince());
                address.append(userAddress.getCity());
                address.append(userAddress.getCounty());
                address.append(userAddress.getDetailAddress());
                tv_address.setText(address.toString());
                tv_phone.setText(userAddress.getPhone());
                tv_name.setText(userAddress.getReceiverName());
            } else {
                tv_add_address.setVisibility(View.VISIBLE);
                ll_address.setVisibility(View.GONE);
            }
        }
    }

    //兑换模式 1 积分 2 金额 3 积分与金额
    private void updateMoney() {
        // This branch never touches tv_commit, so the button keeps whatever state the layout or an
        // earlier call gave it.
        if (exchangeMode == 2) {
            tv_price.setVisibility(View.GONE);
            tv_add.setVisibility(View.GONE);
            tv_money.setVisibility(View.VISIBLE);
            tv_money.setText(product.getMoneyStr() + "元");
            // The quantity and unit money are turned into text so Utils.multiply works on decimal
            // strings. For example, 3 units at 9.9 pass as "3" and "9.9".
            totalMoney = Utils.multiply(currentNum + "", product.getMoney() + "");
            tv_total_price.setText(totalMoney + "元");
        } else if (exchangeMode == 3) {
            tv_price.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.VISIBLE);
            tv_money.setVisibility(View.VISIBLE);
            tv_money.setText(product.getMoneyStr() + "元");
            tv_price.setText(product.getPrice() + "");
            totalMoney = Utils.multiply(currentNum + "", product.getMoney() + "");
            // Integer points total; for example, 3 units at 200 points give 600. If scoreAll is
            // 500, the branch below disables submit and shows the notice.
            totalPrice =  currentNum*product.getPrice();
            tv_total_price.setText(totalPrice + "积分" + totalMoney + "元");
            // scoreAll is still 0 if this runs before the points reply, so any positive total
            // disables submit until getUserScore finishes.
            if (scoreAll < totalPrice) {
                tv_notice.setVisibility(View.VISIBLE);
                tv_commit.setText("积分不足");
                tv_commit.setBackgroundResource(R.drawable.shape_r20_color_theme_33);
                tv_commit.setEnabled(false);
            }else{
                tv_commit.setText("提交订单");
                tv_notice.setVisibility(View.GONE);
                tv_commit.setBackgroundResource(R.drawable.shape_r20_color_theme);
                tv_commit.setEnabled(true);
            }
        } else {
            // Covers mode 1 and any unlisted value, which are treated as points-only.
            tv_price.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.GONE);
            tv_money.setVisibility(View.GONE);
            totalPrice =  currentNum*product.getPrice();
            tv_total_price.setText(totalPrice + "积分");
            tv_price.setText(product.getPrice() + "");
            if(scoreAll < totalPrice){
                tv_commit.setText("积分不足");
                tv_notice.setVisibility(View.VISIBLE);
                tv_commit.setBackgroundResource(R.drawable.shape_r20_color_theme_33);
                tv_commit.setEnabled(false);
            }else{
                tv_commit.setText("提交订单");
                tv_notice.setVisibility(View.GONE);
                tv_commit.setBackgroundResource(R.drawable.shape_r20_color_theme);
                tv_commit.setEnabled(true);
            }
        }
    }


    /**
     * 获取用户地址
     */
    private void getUserAddress() {
        // On suc 1 it keeps the first address flagged as default, or else the first in the list.
        // An empty list or a non-1 suc clears userAddress. An exception while parsing leaves the
        // field as it was.
        IntegralShopApi.getUserAddresses(User.getInstance().getUserId() + "", new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int suc = jsonObject.getInt("suc");
                    if (suc == 1) {
                        if (IntegralShopParse.getAddresses(result) != null && IntegralShopParse.getAddresses(result).size() > 0) {
                            List<UserReceiveAddress> addressList = IntegralShopParse.getAddresses(result);
                            for(UserReceiveAddress address : addressList){
                                if(address.isDefaultAddress()){
                                    userAddress = address;
                                    break;
                                }
                            }
                            if(userAddress == null){
                                userAddress = addressList.get(0);
                            }
                        } else {
                            userAddress = null;
                        }
                    } else {
                        userAddress = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancellation alike. The address block
                // therefore always redraws, showing the add prompt when no address was set.
                updateAddress();
            }
        });
    }

    /**
     * Shows a progress dialog while the points total is read from the data part of the reply. A
     * parse failure keeps the earlier scoreAll. onFinished closes the dialog and reruns
     * updateMoney so the button reflects the balance.
     */
    private void getUserScore() {
        showDialog("正在获取积分");
        IntegralShopApi.getIntegralData(User.getInstance().getUserId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = BaseJsonParser.filterData(result);
                    scoreAll = json.getInt("totalScore");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissDialog();
                updateMoney();
            }
        });
    }

    /**
     * For delivery type 2 it sends the joined address, receiver name and phone. The submit click
     * has ensured userAddress is set. For pickup (type 1) it sends only the pickup address,
     * leaving name and phone empty. Other types send three empty strings. Only onSuccess acts; the
     * other callbacks are empty.
     */
    private void addOrderForm() {
        String address = "", name = "", phone = "";
        if (product.getDeliveryType() == 2) {
            StringBuilder builder = new StringBuilder();
            builder.append(userAddress.getProvince());
            builder.append(userAddress.getCity());
            builder.append(userAddress.getCounty());
            builder.append(userAddress.getDetailAddress());
            address = builder.toString();
            name = userAddress.getReceiverName();
            phone = userAddress.getPhone();
        } else if (product.getDeliveryType() == 1) {
            address = product.getPickUpAddress();
        }
        IntegralShopApi.addOrderForm(product.getId(), currentNum, User.getInstance().getUserId(), address, name, phone, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                orderParser(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * An empty reply shows the failure toast. A suc of 1 with data and a positive orderFormId
     * continues the flow. A non-positive id or another suc shows the server message, or the
     * default text when the message is empty. Any exception during parsing shows the parse-failure
     * toast.
     */
    private void orderParser(String result) {
        if (TextUtils.isEmpty(result)) {
            ToastTools.showToast(mContext, "订单提交失败");
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            int suc = json.getInt("suc");
            String message = json.getString("message");
            if (suc == 1 && json.getJSONObject("data") != null) {
                JSONObject data = json.getJSONObject("data");
                int orderFormId = data.getInt("orderFormId");
                if(orderFormId > 0){
                    // Mode 1 involves no money, so the order is finished and the detail screen
                    // opens. Every other mode goes to the pay dialog with the server's timeout in
                    // seconds.
                    if(exchangeMode == 1){
                        //积分兑换
                        Intent intent = new Intent(mContext, OrderDetailActivity.class);
                        intent.putExtra("orderFormId",orderFormId);
                        startActivity(intent);
                        finish();
                    }else{
                        showPayDialog(orderFormId,data.getInt("timeOutSeconds"));
                    }
                }else{
                    ToastTools.showToast(mContext, TextUtils.isEmpty(message) ? "订单提交失败" : message);
                }
            } else {
                ToastTools.showToast(mContext, TextUtils.isEmpty(message) ? "订单提交失败" : message);
            }
        } catch (Exception e) {
            ToastTools.showToast(mContext, "订单解析失败");
        }
    }

    /**
     * The dialog shows totalMoney as left by the last updateMoney call. Cancelling the order calls
     * the server, picking a method fetches prepay data, and dropping the payment opens the order
     * details.
     */
    private void showPayDialog(int orderFormId,int timeOut) {
        ShopPayDialog payDialog = new ShopPayDialog(mContext, totalMoney,timeOut,orderFormId, new ShopPayDialog.ShopPayDialogCallback() {
            @Override
            public void cancelOrderCallback() {
                cancelOrder(orderFormId);
            }

            @Override
            public void payWay(int payWay) {
                getPayInfo(orderFormId,payWay);
            }

            @Override
            public void cancelPay() {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderFormId",orderFormId);
                startActivity(intent);
                finish();
            }
        });
        payDialog.showPayDialog();
    }

    /**
     * Shows the server's result as a toast. onFinished then refetches the points balance for any
     * mode other than money-only. That fetch ends in updateMoney, which resets the totals and the
     * button.
     */
    private void cancelOrder(int orderFormId) {
        IntegralShopApi.cancelOrderForm(orderFormId, User.getInstance().getUserId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int suc = json.getInt("suc");
                        String message = json.getString("message");
                        if (suc == 1) {
                            ToastTools.showToast(mContext, "订单已取消，请重新下单");
                        } else {
                            ToastTools.showToast(mContext, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if(exchangeMode != 2){
                    getUserScore();
                }
            }
        });
    }

    /**
     * A progress dialog covers the prepay request. A network error opens the order details so the
     * unpaid order stays reachable. onFinished closes the dialog in every case.
     */
    private void getPayInfo(int orderFormId,int payWay) {
        showDialog("正在唤起支付");
        IntegralShopApi.getPrepayInfo(orderFormId, payWay, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                payInfoParser(result,orderFormId,payWay);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderFormId",orderFormId);
                startActivity(intent);
                finish();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }

    /**
     * All three PayUtil outcomes end at the order details for this orderFormId. A non-1 suc shows
     * the server message and an empty reply shows none, but both open the details. Any exception
     * shows the failure toast and opens the details.
     */
    private void payInfoParser(String result,int orderFormId,int payWay) {
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                int suc = json.getInt("suc");
                if (suc == 1) {
                    JSONObject data = json.getJSONObject("data");
                    final PayVo vo = new PayVo();
                    PayUtil payUtil = new PayUtil(mContext, new PayResultCallBack() {
                        @Override
                        public void onPaySucceed() {
                            Intent   intent = new Intent(mContext, OrderDetailActivity.class);
                            intent.putExtra("orderFormId",orderFormId);
                            startActivity(intent);
                            finish();
                        }
                        @Override
                        public void onPayCancel() {
                            ToastTools.showToast(mContext, "支付取消");
                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            intent.putExtra("orderFormId",orderFormId);
                            startActivity(intent);
                            finish();
                        }
                        @Override
                        public void onPayFailure() {
                            // Like cancel, failure shows a toast and then opens the order details.
                            ToastTools.showToast(mContext, "支付失败");
                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            intent.putExtra("orderFormId",orderFormId);
                            startActivity(intent);
                            finish();
                        }
                    });
                    // payWay 0 is WeChat and 1 is Alipay. An empty WeChat data object only shows a
                    // toast and stays on this screen. Any other payWay value neither pays nor
                    // navigates.
                    if (payWay == 0) {
                        if (data.length() > 0) {
                            vo.setAppid(data.getString("appid"));
                            vo.setNoncestr(data.getString("noncestr"));
                            vo.setPackageValue(data.getString("package"));
                            // The reply's mchid fills the partner id, and paySign below fills the
                            // sign.
                            vo.setPartnerid(data.getString("mchid"));
                            vo.setPrepayid(data.getString("prepayid"));
                            vo.setTimestamp(data.getString("timestamp"));
                            vo.setSign(data.getString("paySign"));
                            payUtil.payByWay(vo, "WeChat");
                        }else{
                            ToastTools.showToast(mContext, "支付失败");
                        }
                    } else if (payWay == 1) {
                        // The Alipay order string is carried in the sign field. A missing key
                        // gives an empty string.
                        vo.setSign(data.has("aliOrderinfo")?data.getString("aliOrderinfo"):"");
                        payUtil.payByWay(vo, "Alipay");
                    }
                } else {
                    ToastTools.showToast(mContext,json.getString("message"));
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("orderFormId",orderFormId);
                    startActivity(intent);
                    finish();
                }
            }else{
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderFormId",orderFormId);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastTools.showToast(mContext,"支付失败");
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            intent.putExtra("orderFormId",orderFormId);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Only request 1001 is handled. Result code 1001 with data takes the returned "address" extra
     * directly. Any other outcome, such as backing out of the picker, reloads the addresses from
     * the server instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == 1001 && data != null) {
                userAddress = (UserReceiveAddress) data.getSerializableExtra("address");
                updateAddress();
            } else {
                getUserAddress();
            }
        }
    }
}
