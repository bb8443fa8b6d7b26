/*
 * Shows a fee account's bill for the type passed in the intent. The number typed in is sent with
 * that type through CisApi.queryFee. The XML answer is parsed by PaymentQueryXmlHandler, and
 * either its error message is toasted or the name, address and amount due are filled in. The same
 * type is passed on to the card list, so both screens stay on one fee kind.
 */
package com.torvevo.xuyong.ui.payment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.cisapi.CisApi;
import com.torvevo.xuyong.listener.CallBack;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.payment.bean.PaymentQuery;
import com.torvevo.xuyong.ui.payment.xml.PaymentQueryXmlHandler;
import com.torvevo.xuyong.ui.xml.SAXParserUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * A fee account's bill ("type" 1 electricity, 2 water, as PaymentMainActivity's tiles pass it):
 * the account number is typed in (the cards bound under the same type can be looked at from here;
 * their list picks none), and the bill (name, address, amount due) is queried. Paying is not
 * offered here, so the bill stays unpaid.
 */
@ContentView(R.layout.activity_payment_query)
public class PaymentQueryActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.add_card_btn)
    private View cardsBtn;
    @ViewInject(R.id.payment_query_num_edit)
    private EditText numView;
    @ViewInject(R.id.payment_name_txt)
    private TextView nameView;
    @ViewInject(R.id.payment_address_txt)
    private TextView addressView;
    @ViewInject(R.id.payment_payFeeSum_txt)
    private TextView payFeeSumView;

    /**
     * Read once in onCreate and reused by the title, the card list intent and every query, so all
     * three agree on the fee kind.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        // Only 2 picks the water title; 1, the default 0 and any other value show the electricity
        // title.
        titleView.setText(type == 2 ? "水费查询" : "电费查询");
        // The card button is made visible here, so it shows on this screen whatever the layout
        // sets.
        cardsBtn.setVisibility(View.VISIBLE);
    }

    @Event(R.id.img_layout)
    private void backOnClick(View v) {
        finish();
    }

    /** The cards bound under this type. */
    @Event(R.id.add_card_btn)
    private void cardsOnClick(View v) {
        Intent intent = new Intent(this, PaymentCardListActivity.class);
        // The list opens under the same type, so it shows only the cards bound for this fee kind.
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Event(R.id.payment_query_btn)
    private void queryOnClick(View v) {
        // Trimmed, so an entry of only spaces counts as empty and no request is sent.
        String number = numView.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            showToast("请填写户号");
            return;
        }
        CisApi.queryFee(type, number, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                PaymentQueryXmlHandler handler = new PaymentQueryXmlHandler();
                try {
                    // A parse failure is only logged. Whatever the handler gathered before it is
                    // still judged by the check below.
                    SAXParserUtils.parser(handler, s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PaymentQuery query = handler.getQuery();
                // A result object means the server sent a message, and it wins even when a query
                // was also read. When there is neither a result nor a query, the generic failure
                // text is shown.
                if (handler.getResult() != null || query == null) {
                    showToast(handler.getResult() != null ? handler.getResult().getMsg() : "查询失败");
                    return;
                }
                nameView.setText(query.getFeeUserName());
                addressView.setText(query.getAddress());
                // The amount is shown as the server sent it, after a yuan sign, with no formatting
                // or rounding.
                payFeeSumView.setText("￥" + query.getPayFeeSum());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors get the same text as an answer with no bill in it, so the two
                // can't be told apart on screen.
                showToast("查询失败");
            }
        });
    }
}
