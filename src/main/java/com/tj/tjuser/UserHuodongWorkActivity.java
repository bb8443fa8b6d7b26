/*
 * Shows a paged list of activity works returned by UserApi.getUserWorkByMemberId. The shared page
 * object drives paging: pull-to-refresh resets it to the first page, load-more advances it, and an
 * error rolls it back. SmartRefreshHelp.showListData merges each parsed page into applyFormList,
 * the same list given to the adapter. A result from a detail screen can update one row's support
 * count.
 */
package com.tj.tjuser;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjuser.adapter.UserWorkAdapter;
import com.tj.tjhuodong.bean.ApplyFormListItem;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.tj.tjuser.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 个人中心^活动作品
 */
public class UserHuodongWorkActivity extends JBaseActivity implements View.OnClickListener {


    private WrapToolbar wrapToolbar;
    private SmartRefreshView mRefreshLayout;
    private UserWorkAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The request code matched in onActivityResult. Only results that carry it together with
     * RESULT_OK update a row.
     */
    private static int REQUESTCODE_CONTENTDETAIL = 3;
    private Page page = new Page();
    private List<ApplyFormListItem> applyFormList = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_huodong_mywork;
    }

    @Override
    protected void initEventAndData() {
        initview();
        initEvent();
        // The loading view goes up before the first request. The error and cancel callbacks take
        // it down with hideLoading.
        mRefreshLayout.showLoading();//显示加载界面
        initData();
    }

    private void initview() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("我的作品");

        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshLayout.setLayoutManager(manager);
        adapter = new UserWorkAdapter(mContext, applyFormList);
        mRefreshLayout.setAdapter(adapter);
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        adapter.setOnItemClickListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ApplyFormListItem bean = applyFormList.get(position);

            }
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                page.nextPage();
                initData();
            }
        });
    }

    private void initData() {
        // page is read when the call is made, so each listener moves it before calling initData.
        UserApi.getUserWorkByMemberId(1, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<ApplyFormListItem> loadMoreData = null;
                loadMoreData = UserJsonParser.listApplyFormByMemberId(result);
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, loadMoreData, applyFormList);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the error path rolls the page back. A cancelled load keeps the page that
                // onLoadMore advanced to.
                page.rollBackPage();
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();

            }

            @Override
            public void onCancelled(CancelledException cex) {
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();


            }

            @Override
            public void onFinished() {
                // xUtils calls this after every outcome, so the refresh and load-more indicators
                // are stopped even after success. The same calls in onError and onCancelled run
                // first.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESTCODE_CONTENTDETAIL) {
                // position and zanCount fall back to 0 when the result lacks them, so a missing
                // position updates the first row. The count is written only when the adapter
                // returns an item for that position, and notifyDataSetChanged then redraws every
                // row.
                int position = data.getIntExtra("position", 0);
                int zanCount = data.getIntExtra("zanCount", 0);
                if (adapter.getItem(position) != null) {
                    adapter.getItem(position).setSupportCount(zanCount);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void onClick(View v) {
        // Only reports the click to AutoTrackerAgent; nothing else is handled here.
        AutoTrackerAgent.onViewClick(v);
    }
}
