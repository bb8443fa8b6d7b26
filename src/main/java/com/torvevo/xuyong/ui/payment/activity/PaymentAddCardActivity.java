/*
 * Lets the user bind a new utility card of the category passed in the "type" extra. It reads card
 * number, account name and address from three fields and requires all three to be non-empty. It
 * then stores a PaymentQuery record for the current user through PaymentCardHistoryDao, unless the
 * DAO's lookup returns an existing record for that number. The confirm button drives the flow:
 * OnclickOk calls initTextInfo, which fills the number, name and address fields and validates
 * them, and only then calls addCard, which reads those fields. A successful save finishes the
 * activity and returns to the screen that started it.
 */
package com.torvevo.xuyong.ui.payment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.db.PaymentCardHistoryDao;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.payment.bean.PaymentQuery;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.skin.SkinWrapper;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_payment_add_card)
public class PaymentAddCardActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.card_num_edit)
    private EditText numView;
    @ViewInject(R.id.card_name_edit)
    private EditText nameView;
    @ViewInject(R.id.card_address_edit)
    private EditText addressView;


    /**
     * Written by initTextInfo just before addCard reads them; nothing else keeps them in step with
     * the edit fields.
     */
    private String number;
    private String name;
    private String address;

    private int uid;
    private int type;

    private PaymentCardHistoryDao dao;

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.color_theme)).statusBarDarkFont(false).fitsSystemWindows(true).init();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        dao = new PaymentCardHistoryDao();
        Intent intent = getIntent();
        // A missing extra yields 0. No title case matches 0, so the layout's title stays, and a
        // saved card gets type 0.
        type = intent.getIntExtra("type", 0);
        uid = User.getInstance().getUserId();
        setTitleTxt();
    }

    private void setTitleTxt() {
        // Types 1 to 4 title the page as electricity, water, gas and cable TV card binding.
        switch (type) {
            case 1:
                titleView.setText("电卡绑定");
                break;
            case 2:
                titleView.setText("水卡绑定");
                break;
            case 3:
                titleView.setText("燃气卡绑定");
                break;
            case 4:
                titleView.setText("有线电视卡绑定");
                break;
        }
    }

    private void backListActivity() {
        Intent bintent = new Intent(this, PaymentCardListActivity.class);
        bintent.putExtra("type", type);
        startActivity(bintent);
    }

    @Event(R.id.img_layout)
    private void OnclickBack(View v) {
        finish();
    }

    @Event(R.id.card_ok_btn)
    private void OnclickOk(View v) {
        initTextInfo();
    }

    private void addCard() {
        try {
            if (dao != null) {
                PaymentQuery query = new PaymentQuery();
                query.setType(type);
                query.setUserId(uid);
                query.setAddress(address);
                query.setFeeUserNo(number);
                query.setFeeUserName(name);
                // The duplicate lookup is given only the card number, not the type or user id.
                PaymentQuery query1 = dao.exist(number);
                if (query1 != null) {
                    showToast("该卡号已存在，请更换卡号!");
                } else {
                    dao.addPaymentCard(query);
                    finish();
                }
            }

        } catch (Exception e) {
            // A DAO exception is only printed; the screen stays open with no message shown.
            e.printStackTrace();
        }
    }


    /**
     * 提交编辑的数据
     */
    private void initTextInfo() {
        number = numView.getText().toString();
        name = nameView.getText().toString();
        address = addressView.getText().toString();
        // Checks run in field order and stop at the first empty one, so a form missing both number
        // and name prompts only for the number. A value of spaces counts as filled, since
        // TextUtils.isEmpty only tests null or zero length.
        if (TextUtils.isEmpty(number)) {
            showToast("请填写卡号");
        } else if (TextUtils.isEmpty(name)) {
            showToast("请填写户名");
        } else if (TextUtils.isEmpty(address)) {
            showToast("请填写地址");
        } else {
            addCard();
        }
    }

}
