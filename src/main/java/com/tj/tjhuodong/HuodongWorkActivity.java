/*
 * Lists the logged-in member's own entries with pull-to-refresh and load-more paging, and opens an
 * entry's detail on tap. A Page object is the state shared by the refresh listeners and loadData.
 * The listeners move it to the first or next page, loadData requests that page, and the response
 * handler uses isFirstPage to choose between replacing the list and appending to it. On error the
 * page is rolled back.
 */
package com.tj.tjhuodong;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjhuodong.bean.ApplyFormListItem;
import com.tj.tjhuodong.bean.HuodongJoinListObj;
import com.tj.tjhuodong.binder.JoinList3Binder;
import com.tj.tjhuodong.http.HuodongApi;

import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

public class HuodongWorkActivity extends JBaseActivity {
    private SmartRefreshView smartRefreshView;

    // 加载数据的page
    private Page page = new Page();
    private BaseBinderAdapter baseBinderAdapter;
    private WrapToolbar wrapToolbar;

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_activity_huodong_work;
    }

    @Override
    protected void initEventAndData() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        /**
         * 1. 初始化数据加载
         */
        smartRefreshView = (SmartRefreshView)findViewById(R.id.srv_refresh);
        baseBinderAdapter = new BaseBinderAdapter();
        // Only ApplyFormListItem rows have a binder registered.
        baseBinderAdapter.addItemBinder(ApplyFormListItem.class, new JoinList3Binder());
        smartRefreshView.setAdapter(baseBinderAdapter);
        // 设置item的监听器
        baseBinderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The type check covers any other row type in the adapter's data; a matching row
                // opens its detail with campaign id 0, so that screen hides its share icon.
                Object item = baseQuickAdapter.getData().get(position);
                if(item instanceof ApplyFormListItem){
                    ApplyFormListItem bean = (ApplyFormListItem)item;
                    if (bean != null){
                        HuodongJoinItemDetail2Activity.launch(mContext , bean.getApplyFormId() , 0);
                    }
                }
            }
        });


        smartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        // The loading state lasts until onFinished hands the data to SmartRefreshHelp.
        smartRefreshView.showLoading();
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh and retry reset to the first page, and load-more advances, so the next
                // response lands in replace or append mode.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page.nextPage();
                loadData();
            }
        });
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                loadData();
            }
        });
        page.setFirstPage();
        loadData();
    }

    private void loadData(){
        HuodongApi.getListApplyFormByMemberId(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // filterData unwraps the response; a JSONException is only printed, the list
                    // is left unchanged, and onFinished still ends the refresh.
                    JSONObject jsonObject = BaseJsonParser.filterData(result);
                    List<ApplyFormListItem> applyFormList = new Gson().fromJson(jsonObject.toString(), HuodongJoinListObj.class).getApplyFormList();
                    // The first page replaces the rows so a refresh drops old data; later pages
                    // are appended.
                    if (page.isFirstPage()){
                        baseBinderAdapter.setList(applyFormList);
                    } else {
                        baseBinderAdapter.addData(applyFormList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // rollBackPage is called only on error, paired with the nextPage advance made
                // before the request.
                page.rollBackPage();

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Receives the adapter's full current data so SmartRefreshHelp can close the
                // refresh or load-more state after success, error or cancel.
                SmartRefreshHelp.finishRefresh(smartRefreshView, baseBinderAdapter.getData());

            }
        });
    }
}
