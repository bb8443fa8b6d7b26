/*
 * Shows the member's shop orders in a paged, pull-to-refresh list and opens OrderDetailActivity
 * for a tapped order. One Page object holds the current page across refresh, load-more and
 * retries. The orderList instance is handed to the adapter, so the list this activity reads on a
 * tap is the same one the adapter shows. Each load calls IntegralShopApi, parses the result, and
 * passes it to SmartRefreshHelp, which merges it into the list.
 */
package com.tj.integralshop;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.integralshop.adapter.UserOrderListAdapter;
import com.tj.integralshop.bean.UserOrder;
import com.tj.integralshop.http.IntegralShopApi;
import com.tj.integralshop.http.IntegralShopParse;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.skin.SkinWrapper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 用户订单列表
 */

public class UserOrderListActivity extends JBaseActivity implements UserOrderListAdapter.MyOnItemClickListener {
    private WrapToolbar wrapToolbar;
    private SmartRefreshView mRefreshLayout;
    private UserOrderListAdapter adapter;
    private List<UserOrder> orderList = new ArrayList<>();
    /**
     * Shared cursor for every request: refresh resets it, load-more advances it, and an error
     * steps it back.
     */
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_flash_sale_order_list;
    }

    @Override
    protected void initEventAndData() {
        // The order matters: initEvent attaches listeners to the toolbar, refresh view and adapter
        // that initview creates. Calling them the other way round would fail on null fields.
        initview();
        initEvent();
        loadData();
    }

    private void initview() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("我的订单");
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        adapter = new UserOrderListAdapter(mContext, orderList);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.setAdapter(adapter);
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The cursor resets to the first page before loading, so the response replaces the
                // list rather than adding to it.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        // Looks up by adapter position in orderList, which is the adapter's own backing list, so
        // the position and the item match.
        intent.putExtra("orderFormId",orderList.get(position).getId());
        startActivity(intent);
    }

    /**
     * 获取列表数据
     */
    private void loadData() {
        IntegralShopApi.listOrderFormByMemberId(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<UserOrder> tmpList = IntegralShopParse.listOrderFormByMerchantId(result);
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, tmpList, orderList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Steps the page back after a failure, so the next load-more asks for the same
                // page again instead of skipping it.
                page.rollBackPage();
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the refresh and
                // load-more spinners always stop here.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

}
