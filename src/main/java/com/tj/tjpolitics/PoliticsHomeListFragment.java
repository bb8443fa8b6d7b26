/*
 * Shows a paged, pull-to-refresh list of politics items, either the general list or, in "mine"
 * mode, a list whose requests carry that mode and whose toolbar gets a title and a back arrow.
 * initEventAndData wires the add button, the refresh view's refresh, load-more and retry callbacks
 * and the adapter, then starts the first load. Every load goes through loadPoliticsListData, which
 * moves the shared Page, calls PoliticsApi and, on a successful result, passes the parsed items
 * with mPoliticsList to SmartRefreshHelp. The adapter holds a reference to mPoliticsList, so what
 * lands in that list is what the rows show.
 */
package com.tj.tjpolitics;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjpolitics.adapter.PoliticsListAdapter;
import com.tj.tjpolitics.bean.PoliticsListBean;
import com.tj.tjpolitics.http.PoliticsApi;
import com.tj.tjpolitics.http.PoliticsJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 问政首页列表界面
 */

public class PoliticsHomeListFragment extends JBaseFragment {
    private SmartRefreshView mSrlRefresh;
    private WrapToolbar mToolbar;
    private PoliticsListAdapter mPoliticsListAdapter;
    /**
     * Passed to the adapter constructor, which keeps this reference, so the fragment and the
     * adapter share one list.
     */
    private List<PoliticsListBean> mPoliticsList = new ArrayList<>();
    /**
     * Created on the first load with 10 items per page. It is kept across loads so that nextPage()
     * continues from the last page loaded.
     */
    private Page mPage;
    /**
     * Set only through newInstance; a fragment built with the plain constructor stays in the
     * general-list mode.
     */
    private boolean isMineModel = false;

    //指定是否为我的问政模式，请求数据时会带上该模式
    public static PoliticsHomeListFragment newInstance(boolean model){
        // The flag is set on the instance before it is returned, so it is in place when
        // initEventAndData later reads it for the toolbar and the first request.
        PoliticsHomeListFragment politicsHomeListFragment = new PoliticsHomeListFragment();
        politicsHomeListFragment.setMineModel(model);
        return  politicsHomeListFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjpolitics_fragment_politics_home_list;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.politics_add).setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // Without a login the tap opens the login screen only, and the add screen is not
            // opened afterwards by this listener.
            if (!User.isAlreadyLogined()) {
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            } else {
                PoliticsAddActivity.launchPoliticsAddActivity(getContext());
            }
        });
        mToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        // Only mine mode touches the toolbar; otherwise the layout's own toolbar setup is left as
        // it is.
        if (isMineModel){
            mToolbar.setMainTitle("我的问政");
            mToolbar.setLeftIconVisibility(true);
            mToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
                @Override
                public void LeftImageclick() {
                    getActivity().finish();
                }
            });
        }
        mSrlRefresh = (SmartRefreshView) findViewById(R.id.srl_refresh);
        mSrlRefresh.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull-to-refresh reloads the first page without the full loading view, while load-more
        // asks for the following page.
        mSrlRefresh.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPoliticsListData(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPoliticsListData(false, false);
            }
        });
        mSrlRefresh.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry from the error view shows the loading view again and starts over from the
                // first page.
                loadPoliticsListData(true, true);
            }
        });
        // Created before the first load because the success callback hands this adapter to
        // SmartRefreshHelp.
        mPoliticsListAdapter = new PoliticsListAdapter(mPoliticsList);
        mSrlRefresh.setAdapter(mPoliticsListAdapter);

        loadPoliticsListData(true, true);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the dark status-bar text comes back after returning from
        // another screen.
        ImmersionBar.with(this)
                .statusBarDarkFont(true).init();
        super.onResume();
    }

    //设置是否是我的问政模式
    private void setMineModel(boolean model){
        isMineModel = model;
    }

    /**
     * 加载问政列表数据
     *
     * @param isShowProgressView 是否有网络loading出现
     * @param isRefresh          isRefresh为true时加载第一页数据，否则加载下一页数据
     */
    private void loadPoliticsListData(boolean isShowProgressView, boolean isRefresh) {
        // mPage is moved to the first or next page before the request is sent, and a failed
        // load-more moves it back.
        if (isShowProgressView) {
            mSrlRefresh.showLoading();
        }
        // The Page is created only once, on the first call.
        if (mPage == null) {
            mPage = new Page();
            mPage.setPageSize(10);
        }
        if (isRefresh) {
            mPage.setFirstPage();
        } else {
            mPage.nextPage();
        }

        PoliticsApi.getPoliticsListData(mPage, isMineModel, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The callback can arrive after the fragment has lost its views, so every view
                // update is guarded by this check.
                if (isFragmentStateAvailable()) {
                    Result result1 = PoliticsJsonParser.getResult(result);
                    if (result1 != null && result1.isSuccess()) {
                        List<PoliticsListBean> list = PoliticsJsonParser.parserPoliticsListData(result);
                        SmartRefreshHelp.showListData(mSrlRefresh, mPage, mPoliticsListAdapter, list, mPoliticsList);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only load-more is rolled back, returning mPage to the page already shown so the
                // next load-more asks for the same page again; a refresh needs no undo because the
                // next one resets to the first page anyway.
                if (!isRefresh) {
                    mPage.rollBackPage();
                }
                if (isFragmentStateAvailable()) {
                    // With items already on screen they stay visible; the error view replaces the
                    // list only when nothing has been loaded.
                    if (mPoliticsList.size() == 0) {
                        mSrlRefresh.showNetError();
                    }
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Ends the refresh or load-more state once the request is over, whatever its
                // outcome.
                if (isFragmentStateAvailable()) {
                    SmartRefreshHelp.finishRefresh(mSrlRefresh, mPoliticsList);
                }
            }
        });
    }
}
