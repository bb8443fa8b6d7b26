/*
 * Lists the user's payment orders, fetched page by page from CisApi.getOrder as a string that
 * PaymentIndentListXml parses through SAXParserUtils into PaymentQuery items. A shared Page object
 * holds the paging state. Pull-to-refresh resets it to the first page, reaching the end of the
 * list advances it, and a failed request rolls it back. A first-page response clears the adapter
 * before its rows are set; later pages go to setList without clearing. Tapping a row opens
 * PaymentIndentDetailActivity with that order.
 */
package com.torvevo.xuyong.ui.payment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.cisapi.CisApi;
import com.torvevo.xuyong.listener.CallBack;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.payment.adapter.PaymentIndentListAdapter;
import com.torvevo.xuyong.ui.payment.bean.PaymentQuery;
import com.torvevo.xuyong.ui.payment.xml.PaymentIndentListXml;
import com.torvevo.xuyong.ui.xml.SAXParserUtils;
import com.torvevo.xuyong.view.LoadMoreRecyclerView;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.skin.SkinWrapper;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_payment_indentlist)
public class PaymentIndentListActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView loadmore_recycler_view;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    private PaymentIndentListAdapter adapter;
    private LayoutInflater inflater;
    /**
     * Shared by all three entry points (init, refresh, load more); loadData always requests
     * whatever page this currently points at.
     */
    private Page page = new Page();
    /**
     * Holds only the items of the most recently parsed response, not every row on screen.
     */
    private ArrayList<PaymentQuery> qryList;

    private LoadMoreRecyclerView.OnItemClickListener OnItemLiserner = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int pos) {
            PaymentQuery query = adapter.getItem(pos);
            Intent intent = new Intent(PaymentIndentListActivity.this, PaymentIndentDetailActivity.class);
            // The whole order object goes under the key the detail screen reads, so that screen
            // needs no further request.
            intent.putExtra("paymentQuery", query);
            startActivity(intent);
        }
    };

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page is advanced before loading; if the request fails, onError rolls it back so
            // the next attempt asks for the same page.
            page.nextPage();
            loadData();
        }
    };
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to the first page makes onSuccess clear the adapter before the fresh rows
            // are set.
            page.setFirstPage();
            loadData();
        }
    };

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.color_theme)).statusBarDarkFont(false).fitsSystemWindows(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Event(R.id.img_layout)
    private void backOnClick(View v) {
        finish();
    }

    private void init() {
        titleView.setText("订单列表");
        inflater = getLayoutInflater();
        adapter = new PaymentIndentListAdapter(inflater);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        loadmore_recycler_view.setOnLoadMoreListener(onLoadMoreListener);
        loadmore_recycler_view.setOnItemClickListener(OnItemLiserner);
        loadmore_recycler_view.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        loadmore_recycler_view.setLayoutManager(linearLayoutManager);
        loadmore_recycler_view.setAdapter(adapter);
        // The first load uses the Page's initial state, and the loading overlay stays visible
        // until onFinished.
        loadData();

    }

    /**
     * 加载数据
     */
    private void loadData() {
        CisApi.getOrder(User.getInstance().getUserId(), page, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    if (!TextUtils.isEmpty(s)) {
                        // Clearing waits for a non-empty response, so the old rows stay on screen
                        // until new data has actually arrived.
                        if (page.isFirstPage()) {
                            adapter.removeAllList();
                        }
                        PaymentIndentListXml xml = new PaymentIndentListXml();
                        SAXParserUtils.parser(xml, s);
                        qryList = xml.getpList();
                    }
                    // Runs even when the response is empty, in which case qryList is whatever the
                    // last parse left.
                    adapter.setList(qryList);
                    adapter.notifyDataSetChanged();
                    if (loadmore_recycler_view!=null){
                        loadmore_recycler_view.notifyMoreFinish(qryList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Undoes the nextPage from onLoadMore so the page number matches what was last
                // loaded.
                page.rollBackPage();
                loadmore_recycler_view.notifyLoadFaild();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Hides the first-load overlay and stops any pull-to-refresh spinner once the
                // request ends.
                loading.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
