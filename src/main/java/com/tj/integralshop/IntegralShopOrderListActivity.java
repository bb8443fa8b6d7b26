/*
 * Shows the signed-in member's point-shop orders as a paged list by filling in the hooks of
 * PagingListRefreshListActiity. The request URL and body map choose the endpoint and the member.
 * getCommonResultBody parses the JSON reply into Order items, and getViewListData exposes voList
 * as the list that getItemCount and onBindViewHolder read. initView wires the toolbar back button
 * and starts the first load, and tapping a row opens OrderDetailActivity for that order.
 */
package com.tj.integralshop;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.integralshop.bean.Order;
import com.tj.integralshop.viewholder.IntegralOrderViewHolder;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListActiity;
import com.tj.tjbase.skin.SkinWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralShopOrderListActivity extends PagingListRefreshListActiity {

    /**
     * Backing rows for the adapter; getViewListData hands out this same instance, so whatever
     * fills it there is what getItemCount and onBindViewHolder see.
     */
    private List<Order> voList = new ArrayList<>();

    @Override
    protected void initStatusBar() {
        // Paints the status bar with the skin's white and switches to dark icons so they stay
        // visible on that light background; fitsSystemWindows keeps the layout from drawing under
        // the bar.
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(com.tj.tjbase.R.color.white)).statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
    }

    @Override
    protected void initView() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        // Loads right away, unlike the search screen, because the request needs no user input: the
        // body comes from the stored node code and the current user.
        reloadData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.tjintegralshop_activity_integral_order_list;
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof IntegralOrderViewHolder) {
            // Price and money cells show totals for the whole order, the unit value times
            // commodityNumber, so a price of 50 with 3 items gives 150 before it is turned into a
            // string; order is final so the click listener below can read its id.
            final Order order = voList.get(position);
            ((IntegralOrderViewHolder) holder).setContext(mContext)
                    .setImageUrl(order.getPicUrl())
                    .setTitle(order.getCommodityName())
                    .setTime(order.getOrderFormTime())
                    .setOrderStatus(order.getStatus(), order.getExchangeMode(), order.getPayState())
                    .setPriceOrMoney("" + order.getExchangeMode(),
                            "" + order.getPrice() * order.getCommodityNumber(),
                            "" + order.getMoney() * order.getCommodityNumber())
                    .setOnItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Reports the tap to the tracking agent before navigating away.
                            AutoTrackerAgent.onViewClick(v);

                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            // The order id travels under the extra key "orderFormId", which must
                            // match the key OrderDetailActivity looks up.
                            intent.putExtra("orderFormId", order.getId());
                            startActivity(intent);
                        }
                    });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IntegralOrderViewHolder.onCreateViewHolder(mContext, parent);
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("nodeCode", ConfigKeep.getNodeCode());
        // Scopes the request to the current user by sending the user id, turned into a string by
        // concatenation, as memberId.
        map.put("memberId", "" + User.getInstance().getUserId());
        return map;
    }

    @Override
    public String getRequestServerUrl() {
        // The path is appended directly to the configured host, so the host value must already end
        // with a separator.
        return TJBase.getInstance().getHost() + "listOrderFormByMemberId";
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String text) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson builds
        // Order objects inside the result list rather than generic maps.
        return new Gson().fromJson(text, new TypeToken<CommonResultBody<CommomResultList<Order>>>() {
        }.getType());
    }

}
