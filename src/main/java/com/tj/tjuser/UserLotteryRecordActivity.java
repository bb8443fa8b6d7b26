/*
 * Shows the member's award log entries as a paged pull-to-refresh list. initEventAndData finds the
 * views, wires the listeners, shows the loading state and loads the first page. Pull-to-refresh
 * resets the shared Page to the first page, and load-more advances it; both then call loadData.
 * loadData sends that Page to UserApi and passes the parsed rows to SmartRefreshHelp, together
 * with the same mList the adapter was built on.
 */
package com.tj.tjuser;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjuser.adapter.UserLotteryListAdapter;
import com.tj.tjuser.bean.UserLotteryRecordBean;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.tj.tjuser.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class UserLotteryRecordActivity extends JBaseActivity implements MyOnItemClickListener{
    private WrapToolbar wrapToolbar;
    private SmartRefreshView mRefreshLayout;
    /**
     * Backing list handed to the adapter in initview and to SmartRefreshHelp.showListData, so both
     * work on the same instance.
     */
    private List<UserLotteryRecordBean> mList = new ArrayList<UserLotteryRecordBean>();
    private UserLotteryListAdapter madapter;
    /**
     * Single paging cursor: the refresh and load-more listeners change it before loadData sends
     * it, and onError rolls it back.
     */
    private Page page = new Page();
    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_my_lottery_record;
    }

    @Override
    protected void initEventAndData() {
        // initview must run first, since initEvent uses wrapToolbar, madapter and mRefreshLayout,
        // which initview assigns.
        initview();
        initEvent();
        mRefreshLayout.showLoading();
        loadData();

    }
    private  void initview(){
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("抽奖记录");
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        madapter = new UserLotteryListAdapter(mContext,mList);
        mRefreshLayout.setAdapter(madapter);
    }
    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick(){
                finish();
            }
        });
        madapter.setListener(this);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request is sent; if the request fails, onError
                // undoes this.
                page.nextPage();
                loadData();
            }
        });
    }
    private void loadData() {
        UserApi.listAwardLogsByMemberId(page,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<UserLotteryRecordBean> list = UserJsonParser.listAwardLogsByMemberId(result);
                SmartRefreshHelp.showListData(mRefreshLayout, page, madapter, list, mList);

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the nextPage from onLoadMore, so the next load-more asks for the same
                // page again instead of skipping it.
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
                // onFinished also runs after onSuccess, so the refresh and load-more indicators
                // are stopped on every outcome.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }


    /**
     * madapter.setListener(this) routes row clicks here, but nothing happens on click.
     */
    @Override
    public void onItemClick(View view, int position) {

    }
    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white)).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }
}
