/*
 * Shows one payment order, read-only. It takes the PaymentQuery passed under the "paymentQuery"
 * extra, as PaymentIndentListActivity sends it, and copies its fields into the matching text
 * views. Only the back button responds to input, and it closes the screen.
 */
package com.torvevo.xuyong.ui.payment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.payment.bean.PaymentQuery;
import com.tj.tjbase.skin.SkinWrapper;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_payment_indent_detail)
public class PaymentIndentDetailActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.payment_name_txt)
    private TextView name;
    @ViewInject(R.id.payment_merchantSeqNo_txt)
    private TextView merchantView;
    @ViewInject(R.id.payment_time_txt)
    private TextView timeView;
    @ViewInject(R.id.payment_feeUserNo_txt)
    private TextView feeusernoView;
    @ViewInject(R.id.payment_address_txt)
    private TextView addressView;
    @ViewInject(R.id.payment_payFeeSum_txt)
    private TextView payFeeSumView;
    @ViewInject(R.id.payment_compFlag_txt)
    private TextView compflagView;

    private PaymentQuery paymentQuery;

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.color_theme)).statusBarDarkFont(false).fitsSystemWindows(true).init();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Fixed title; unlike the card screens, this one does not depend on a type extra.
        title.setText("订单详情");
        Intent intent = getIntent();
        // The intent must carry this extra, since every following line reads from it without a
        // check.
        paymentQuery = (PaymentQuery) intent.getSerializableExtra("paymentQuery");
        name.setText(paymentQuery.getFeeUserName());
        merchantView.setText(paymentQuery.getMerchantSeqNo());
        timeView.setText(paymentQuery.getQryDate());
        feeusernoView.setText(paymentQuery.getFeeUserNo());
        addressView.setText(paymentQuery.getAddress());
        // A yuan sign is prefixed to the string form of the sum as the getter returns it; no
        // rounding or number formatting happens here.
        payFeeSumView.setText("￥" + paymentQuery.getPayFeeSum());
        compflagView.setText(paymentQuery.getCompFlag());
    }

    @Event(R.id.img_layout)
    private void Onclick(View view) {
        finish();
    }
}
