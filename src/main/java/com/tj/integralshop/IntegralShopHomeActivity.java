/*
 * Shows the points-shop products as a two-column grid, loaded page by page through
 * PagingListRefreshListActiity from the listCommodity endpoint. Filters live in three fields,
 * cateId, isAllCommodity and memberId, which getRequestBodyMap turns into request parameters. The
 * category popup and the two tabs change these fields and then call refreshData, which shows a
 * loading dialog and reloads. Categories are fetched once in initView alongside the first page,
 * and the popup is built from them the first time it is opened. Tapping a product opens
 * GoodsDetailActivity; the toolbar opens search, or the order list once the user is logged in.
 */
package com.tj.integralshop;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.ToastTools;
import com.tj.integralshop.adapter.MyAdapterLeft;
import com.tj.integralshop.adapter.MyAdapterSon;
import com.tj.integralshop.bean.Category;
import com.tj.integralshop.bean.Product;
import com.tj.integralshop.http.IntegralShopApi;
import com.tj.integralshop.http.IntegralShopParse;
import com.tj.integralshop.viewholder.IntegralHomeShopViewHolder;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.MyPopupWindow;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListActiity;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class IntegralShopHomeActivity extends PagingListRefreshListActiity {

/**
 * Same list instance handed out by getViewListData; getItemCount and onBindViewHolder read from
 * it.
 */
private List<Product> voList = new ArrayList<>();//数据集合
    private PopupWindow popupWindow;//分类弹窗
    private List<Category> fatlist;//分类集合
    private TextView tvSort;
    private TextView tvUserSort;
    private WrapToolbar wrapToolbar;
    private int cateId;//分类id
    /**
     * Set to 1 when a category without children or the synthetic "全部" child is chosen, and to 0
     * for a specific child; it is sent only when above 0.
     */
    private int isAllCommodity;//是否是全部分类 0 否 ，非0是

    /**
     * 0 means no member filter; a positive value is the logged-in user's id and limits the list to
     * that member.
     */
    private int memberId = 0;
    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(com.tj.tjbase.R.color.white)).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                // The order list needs a logged-in user; otherwise a toast is shown and the login
                // screen is launched instead.
                if(User.getInstance().isLogined()){
                    startActivity(new Intent(mContext, IntegralShopOrderListActivity.class));
                }else {
                    ToastTools.showToast(mContext, "请先登录");
                    TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                }
            }
        });

        wrapToolbar.setSubRightImgClickListenter(new WrapToolbar.subRightImgClickListenter() {
            @Override
            public void subRightImageclick() {
                startActivity(new Intent(mContext, IntegralShopSearchActivity.class));
            }
        });

        tvSort = findViewById(R.id.tv_sort);
        tvUserSort = findViewById(R.id.tv_user_sort);

        tvSort.setSelected(true);
        tvUserSort.setSelected(false);

        tvUserSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if(User.getInstance().isLogined()){
                    // Tapping the tab that is already selected returns early, which avoids a
                    // duplicate reload.
                    if(tvUserSort.isSelected()){
                        return;
                    }
                    tvUserSort.setSelected(true);
                    tvSort.setSelected(false);
                    memberId = User.getInstance().getUserId();
                    refreshData();
                }else {
                    // When logged out, the tab selection is left unchanged, so the list keeps its
                    // current filter.
                    memberId = 0;
                    ToastTools.showToast(mContext, "您还没有登录");
                }
               }
        });

        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                boolean wasMemberFiltered = memberId > 0;
                tvSort.setSelected(true);
                tvUserSort.setSelected(false);
                // This clears the member filter and reloads only if it was set; the list also
                // refreshes once a category is picked in the popup.
                memberId = 0;
                if (wasMemberFiltered) {
                    refreshData();
                }
                showCategoryPopuWindow();
            }
        });
        // Both requests start together. If the user opens the popup before categories arrive,
        // fatlist is still null, so "暂无分类" is shown and the popup is built on a later tap.
        getCategoryData();
        reloadData();
    }

    private void refreshData() {
        // The dialog shown here is closed in notifyLoadListEnd once the page load ends.
        showDialog("正在加载");
        reloadData();
    }

    /**
     * 获取分类数据
     */
    private void getCategoryData() {
        IntegralShopApi.getCommodityCate(new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                fatlist = IntegralShopParse.getCommodityCate(result);
                // A "全部分类" entry is put at index 0, but only when the server returned at least one
                // category; an empty or failed result leaves the popup unavailable.
                if(fatlist !=null && fatlist.size() > 0){
                    Category category = new Category();
                    category.setName("全部分类");
                    fatlist.add(0,category);
                }
            }

            // Errors are ignored, so fatlist keeps its previous value, which is null on the first
            // load.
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

    private void initCategoryPopuWindow() {

        if(fatlist!=null && fatlist.size() > 0){
            View view = LayoutInflater.from(mContext).inflate(R.layout.integral_shop_category_popuwindow_layout, null, false);
            //宽度MATCH_PARENT，高度WRAP_CONTENT
            popupWindow = new MyPopupWindow(view,  ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //点击外部关闭
            popupWindow.setOutsideTouchable(true);
            //点击返回键关闭
            popupWindow.setFocusable(true);

            // This listener runs for touches the two lists do not consume, such as on the layout's
            // empty area, and closes the popup there. Returning false leaves the event unconsumed.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(popupWindow != null && popupWindow.isShowing()){
                        popupWindow.dismiss();
                    }
                     return false;
                }
            });

            ListView lv1 = view.findViewById(R.id.lv1);
            MyAdapterLeft adapterLeft = new MyAdapterLeft(mContext, fatlist);
            lv1.setAdapter(adapterLeft);
            ListView lv2 = view.findViewById(R.id.lv2);
            MyAdapterSon adapterSon = new MyAdapterSon(mContext);
            lv2.setAdapter(adapterSon);
            lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapterLeft.setSelectItem(position);
                    Category category = fatlist.get(position);
                    List<Category> childCg = category.getChildCg();
                    // A parent with children shows the second list, headed by a synthetic "全部"
                    // entry that carries the parent's commodity count. A parent without children
                    // is applied straight away as the filter.
                    if (childCg != null && childCg.size() > 0) {//有子分类
                        lv2.setVisibility(View.VISIBLE);
                        List<Category> list = new ArrayList<>();
                        Category category1 = new Category();
                        category1.setName("全部");
                        category1.setCommodityCount(category.getCommodityCount());
                        list.add(0,category1);
                        list.addAll(childCg);
                        adapterSon.updataAdapter(list);
                    } else {//没有子分类
                        lv2.setVisibility(View.GONE);
                        popupWindow.dismiss();
                        tvSort.setText(category.getName());
                        cateId = category.getId();
                        isAllCommodity = 1;
                        refreshData();
                    }
                }
            });
            lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapterSon.setSelectItem(position);
                    tvSort.setText(adapterSon.getItem(position).getName());
                    cateId = adapterSon.getItem(position).getId();
                    // Position 0 is the synthetic "全部" entry built in the first list's click
                    // handler, so it is flagged as the whole category.
                    if(position == 0){
                        isAllCommodity = 1;
                    }else {
                        isAllCommodity = 0;
                    }
                    refreshData();
                    popupWindow.dismiss();
                }
            });
        }else {
           ToastTools.showToast(mContext, "暂无分类");
        }



    }

    private void showCategoryPopuWindow() {
        // The popup is built once and reused, so categories that arrive after it is created are
        // not reflected in it.
        if (popupWindow == null) {
            initCategoryPopuWindow();
        }
        //没有分类数据时弹窗未创建
        if (popupWindow != null) {
            popupWindow.showAsDropDown(tvSort);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.tjintegralshop_activity_integral_shop_home;
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IntegralHomeShopViewHolder) {
            // The product is captured per position, so each click listener opens the item that was
            // bound to it; the id goes in the "commodityId" extra.
            Product product = voList.get(position);
            ((IntegralHomeShopViewHolder) holder).setContext(mContext)
                    .setImageUrl(product.getPicUrl())
                    .setTitle(product.getName())
                    .setNum(""+product.getRemain())
                    .setPriceOrMoney(""+product.getExchangeMode(),""+product.getPrice(),product.getMoneyStr())
                    .setOnItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AutoTrackerAgent.onViewClick(v);
                            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                            intent.putExtra("commodityId",product.getId());
                            startActivity(intent);
                        }
                    });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IntegralHomeShopViewHolder.onCreateViewHolder(mContext, parent);
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        Map<String,String> map = new HashMap<>();
        if(cateId > 0){
            map.put("cateId",""+cateId);
        }
        if(isAllCommodity > 0){
            map.put("isAllCommodity",""+isAllCommodity);
        }
        map.put("nodeCode", ConfigKeep.getNodeCode());
        if(memberId > 0){
            map.put("memberId", memberId + "");
        }
        return map;
    }

    @Override
    public String getRequestServerUrl() {
        return TJBase.getInstance().getHost() +"listCommodity";
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String s) {
        Gson gson = new Gson();
        // The TypeToken names Product, so Gson builds Product objects for the list items instead
        // of generic maps.
        return gson.fromJson(s,new TypeToken<CommonResultBody<CommomResultList<Product>>>(){}.getType());
    }

    @Override
    public void notifyLoadListEnd() {
        super.notifyLoadListEnd();
        // Closes the loading dialog from refreshData once the base class reports that the load has
        // ended.
        dismissDialog();
    }

    @Override
    public int getItemSpanCount() {
        // Two columns, with every item spanning one, so products appear two per row.
        return 2;
    }

    @Override
    public int getItemSpanCountFormItemType(int position) {
        return 1;
    }
}
