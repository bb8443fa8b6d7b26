/*
 * Fetches a paged list of activity items and shows it in a pull-to-refresh list. Setup builds the
 * views before the first request, because the request callbacks and listeners use the refresh view
 * and adapter. Pull-to-refresh, load-more and retry all go through reloadData, which reads one
 * shared Page. Pull-to-refresh and retry reset that Page to the first page, while load-more
 * advances it.
 */
package com.tj.tjhuodong.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.adapter.HuodongRainbowListAdapter;
import com.tj.tjhuodong.http.HuodongApi;
import com.tj.tjhuodong.http.HuodongJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * @description : 首页
 */
public class HuodongHomeFragment extends JBaseFragment {

    /**
     * The same list goes to the adapter and to SmartRefreshHelp.showListData along with each
     * page's new items.
     */
    private List<RainbowBean> voList = new ArrayList<>();

    private HuodongRainbowListAdapter huodongRainbowListAdapter;
    private SmartRefreshView mRefreshLayout;

    /**
     * The paging cursor shared by every request, set by refresh, load-more and retry and rolled
     * back on error.
     */
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_fragment_huodong_home;
    }

    @Override
    protected void initEventAndData() {
        initView();
        mRefreshLayout.showLoading();
        reloadData();
        initClick();
    }

    protected void initView() {
        // This must run first, since reloadData and initClick both dereference mRefreshLayout.
        this.mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));

        this.huodongRainbowListAdapter = new HuodongRainbowListAdapter(mContext, voList);
        mRefreshLayout.setAdapter(huodongRainbowListAdapter);

    }

    private void reloadData() {
        // When offline, show the network error state and send no request; onFinished never runs,
        // so a pending refresh is finished here.
        if (!Utils.isNetworkConnected(mContext)) {
            mRefreshLayout.showNetError();
            return;
        }
        HuodongApi.getHuodongData(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The item list is parsed from the same raw string only when the parsed Result
                // reports success.
                Result resultEntity = HuodongJsonParser.getResult(result);
                if (resultEntity != null && resultEntity.isSuccess()) {
                    List<RainbowBean> listDatas = HuodongJsonParser.getActivityListDatas(result);
                    SmartRefreshHelp.showListData(mRefreshLayout, page, huodongRainbowListAdapter, listDatas, voList);
                } else {
                    // A null Result means parsing failed, so fixed fallback text is shown instead
                    // of a server message.
                    ToastUtils.showToast(resultEntity != null ? resultEntity.getMsg() : "获取失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // This pairs with nextPage in onLoadMore, so a failed request does not leave the
                // cursor past the last page actually received.
                page.rollBackPage();
                mRefreshLayout.showDataFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // xUtils runs onFinished after success, error or cancellation, so the refresh and
                // load-more indicators are ended in each of those cases.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    private void initClick() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                reloadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances only when online. Offline, reloadData returns early, so the
                // next attempt asks for the same page.
                if (Utils.isNetworkConnected(mContext)) {
                    page.nextPage();
                }
                reloadData();

            }
        });

        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry restarts from the first page, the same as pull-to-refresh.
                page.setFirstPage();
                reloadData();
            }
        });

    }
}
