/*
 * Shows the current user's bound cards for the category given by the "type" extra and offers a
 * button to add one. onCreate wires the adapter once, while onResume re-reads the list from
 * PaymentCardHistoryDao each time the screen comes to the front. A card saved in
 * PaymentAddCardActivity therefore shows up once that activity finishes. The add button forwards
 * the same type, so the new card belongs to the list being shown.
 */
package com.torvevo.xuyong.ui.payment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.db.PaymentCardHistoryDao;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.payment.adapter.PaymentCardListAdapter;
import com.torvevo.xuyong.ui.payment.bean.PaymentQuery;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.skin.SkinWrapper;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_payment_card_list)
public class PaymentCardListActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.card_listview)
    private ListView listView;
    @ViewInject(R.id.add_card_btn)
    private ImageView addBtn;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading;
    /**
     * Created once in init and reused; each loadData only swaps its list and asks it to redraw.
     */
    private PaymentCardListAdapter adapter;
    private LayoutInflater inflater;
    private Context context;
    private List<PaymentQuery> plist;
    private int userid;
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
        addBtn.setVisibility(View.VISIBLE);
        dao = new PaymentCardHistoryDao();
        context = this;
        userid = User.getInstance().getUserId();
        Intent intent = getIntent();
        // A missing extra gives 0: the DAO is then queried with type 0 and the title keeps the
        // layout's text.
        type = intent.getIntExtra("type", 0);
        setTitleTxt();
        inflater = getLayoutInflater();
        adapter = new PaymentCardListAdapter(inflater);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate is what refreshes the list after returning from the
        // add screen; it also runs on first start, right after init.
        loadData();
    }

    private void loadData() {
        try {
            if (dao != null) {
                plist = dao.getPaymentCard(userid, type);
                // On a null or empty result the adapter is not handed a new list, and a toast says
                // no card is bound.
                if (plist != null && plist.size() > 0) {
                    adapter.setList(plist);
                } else {
                    showToast("您没有绑定卡");
                }
                // The loading overlay is hidden whether or not any cards were found.
                loading.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTitleTxt() {
        // Same code-to-title mapping as the add screen: 1 electricity, 2 water, 3 gas, 4 cable TV.
        switch (type) {
            case 1:
                title.setText("电卡绑定");
                break;
            case 2:
                title.setText("水卡绑定");
                break;
            case 3:
                title.setText("燃气卡绑定");
                break;
            case 4:
                title.setText("有线电视卡绑定");
                break;
        }
    }

    @Event(R.id.add_card_btn)
    private void OnclickAdd(View v) {
        Intent intent = new Intent(context, PaymentAddCardActivity.class);
        // Passing the type on lets the add screen save the card under the category this list
        // shows.
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Event(R.id.img_layout)
    private void OnclickBack(View v) {
        finish();
    }
}
