/*
 * Lets the user search point-shop commodities by name and shows the matches in a paged grid. A
 * search starts from either the keyboard's editor action or the search text view. Both paths check
 * the trimmed input, hide the keyboard, store the text in searchStr and call refreshData, which
 * opens a progress dialog and reloads. getRequestBodyMap sends searchStr as commodityName,
 * getCommonResultBody parses Product items for voList, and notifyLoadListEnd closes the dialog.
 * Tapping a product opens GoodsDetailActivity.
 */
package com.tj.integralshop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.ToastTools;
import com.tj.integralshop.bean.Product;
import com.tj.integralshop.viewholder.IntegralHomeShopViewHolder;
import com.tj.tjbase.TJBase;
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

public class IntegralShopSearchActivity extends PagingListRefreshListActiity {

    private List<Product> voList = new ArrayList<>();
    /**
     * Last submitted query, read by getRequestBodyMap; it starts empty and changes only when
     * non-empty trimmed text is submitted, so it must be assigned before refreshData starts a
     * load.
     */
    private String searchStr = "";
    private WrapToolbar wrapToolbar;
    private TextView tvSearch;
    private EditText etSearch;

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(com.tj.tjbase.R.color.white)).statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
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

        tvSearch = findViewById(R.id.tv_search);
        etSearch = findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only editor action id 3 starts a search and other actions are ignored; returning
                // false in every case leaves the event unconsumed, so the default handling of the
                // action still runs.
                if (actionId == 3) {
                    // Whitespace-only input counts as empty: a toast asks for content and no
                    // request is made, so the previous query and results stay on screen.
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        ToastTools.showToast(mContext, "搜索内容不能为空");
                    } else {
                        closeInputSort();
                        // The text is read and trimmed again rather than reused from the check;
                        // for example "  tea " is stored as "tea".
                        searchStr = etSearch.getText().toString().trim();
                        refreshData();
                    }
                }
                return false;
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reports the tap to the tracking agent before validating.
                AutoTrackerAgent.onViewClick(v);

                // Same validation and steps as the keyboard path, so the two blocks must be kept
                // in step if either changes.
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    ToastTools.showToast(mContext, "搜索内容不能为空");
                } else {
                    closeInputSort();
                    searchStr = etSearch.getText().toString().trim();
                    refreshData();
                }
            }
        });
    }

    private void closeInputSort() {
        // Hides the soft keyboard using the window token of the view that currently has focus;
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with a forced request.
        InputMethodManager mInputMethodManager = (InputMethodManager) etSearch.getContext().getSystemService(INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void refreshData() {
        // The container is made visible before loading so that results can appear; the dialog
        // opened here is closed only by the notifyLoadListEnd override.
        containerView.setVisibility(View.VISIBLE);
        showDialog("正在搜索");
        reloadData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.tjintegralshop_activity_integral_shop_search;
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IntegralHomeShopViewHolder) {
            // Unlike the order list, price is shown as the raw per-unit value and money uses the
            // product's own preformatted string; the exchange mode is passed as text alongside
            // them.
            final Product product = voList.get(position);
            ((IntegralHomeShopViewHolder) holder).setContext(mContext)
                    .setImageUrl(product.getPicUrl())
                    .setTitle(product.getName())
                    .setNum("" + product.getRemain())
                    .setPriceOrMoney("" + product.getExchangeMode(),
                            "" + product.getPrice(),
                            product.getMoneyStr())
                    .setOnItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            AutoTrackerAgent.onViewClick(v);

                            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                            // The product id travels under the extra key "commodityId", which must
                            // match the key GoodsDetailActivity looks up.
                            intent.putExtra("commodityId", product.getId());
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
        Map<String, String> map = new HashMap<String, String>();
        map.put("nodeCode", ConfigKeep.getNodeCode());
        // commodityName carries the stored query, which is the empty string until a search has
        // been submitted.
        map.put("commodityName", searchStr);
        return map;
    }

    @Override
    public String getRequestServerUrl() {
        // The path is appended directly to the configured host, so the host value must already end
        // with a separator.
        return TJBase.getInstance().getHost() + "listCommodity";
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String text) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson builds
        // Product objects inside the result list rather than generic maps.
        return new Gson().fromJson(text, new TypeToken<CommonResultBody<CommomResultList<Product>>>() {
        }.getType());
    }

    @Override
    public void notifyLoadListEnd() {
        // The base handling runs first, then the progress dialog opened by refreshData is closed.
        super.notifyLoadListEnd();
        dismissDialog();
    }

    // Results are shown in a two-column grid, one column per item
    @Override
    public int getItemSpanCount() {
        return 2;
    }

    @Override
    public int getItemSpanCountFormItemType(int viewType) {
        // The same span of 1 is returned for every view type, so no item stretches across both
        // columns.
        return 1;
    }

}
