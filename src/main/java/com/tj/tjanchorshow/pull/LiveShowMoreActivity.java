/*
 * Shows one category of live entries as a paged vertical list. Callers start it with newInstance,
 * which stores an anchor id, a name and a live status as extras that initEventAndData reads back
 * and sends with every request. A single Page object is shared by the listeners and the callback:
 * refresh resets it to the first page, load-more advances it, and an error rolls it back. That
 * page state decides whether a successful response replaces the list or appends to it.
 */
package com.tj.tjanchorshow.pull;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.http.AnchorApi;
import com.tj.tjanchorshow.http.AnchorPaser;
import com.tj.tjanchorshow.pull.bean.AnchorLiveList;
import com.tj.tjanchorshow.pull.bean.AnchorLiveListListBean;
import com.tj.tjanchorshow.pull.itembinder.AnchorLiveMoreItemBinder;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;

import java.util.List;

import org.xutils.common.Callback;

public class LiveShowMoreActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;

    private BaseBinderAdapter adapter;

    private SmartRefreshView mRefreshLayout;

    /**
     * Current page; it is sent with every request and checked on success to choose between
     * replacing and appending.
     */
    private Page page = new Page();

    /**
     * The extra keys used here must match those read in initEventAndData.
     */
    public static void newInstance(Context context, int anchorId, String anchorliveName, int liveStatus) {
        Intent intent = new Intent(context, LiveShowMoreActivity.class);
        intent.putExtra("ANCHOR_ID", anchorId);
        intent.putExtra("ANCHOR_LIVE_NAME", anchorliveName);
        intent.putExtra("LIVE_STATUS", liveStatus);
        context.startActivity(intent);
    }

    private int anchorId;

    private String anchorliveName;

    private int liveStatus;

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_live_more;
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        // A missing id or status defaults to 0; a missing name becomes null.
        anchorId = intent.getIntExtra("ANCHOR_ID", 0);
        anchorliveName = intent.getStringExtra("ANCHOR_LIVE_NAME");
        liveStatus = intent.getIntExtra("LIVE_STATUS", 0);


        wrapToolbar = findViewById(R.id.wrap_tool_bar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setMainTitle("更多");


        mRefreshLayout = findViewById(R.id.smart_refresh_layout);
        mRefreshLayout.showLoading();

        // The adapter must exist before the first response calls setList or addData.
        initRvAdapter();
        loadData();
        // Listeners are registered after the first request, which uses the initial Page state.
        initEvent();

    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
    }

    private void initRvAdapter() {
        // Looks up the same view that initEventAndData has already assigned.
        mRefreshLayout = findViewById(R.id.smart_refresh_layout);
        adapter = new BaseBinderAdapter();

        adapter.addItemBinder(AnchorLiveListListBean.class, new AnchorLiveMoreItemBinder());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);

        mRefreshLayout.setLayoutManager(layoutManager);
        mRefreshLayout.setAdapter(adapter);

    }

    private void loadData(){
        AnchorApi.getAnchorLiveList(anchorId,anchorliveName,liveStatus,page, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Undoing nextPage makes the next load-more ask for the same page again instead of
                // skipping it.
                page.rollBackPage();
                mRefreshLayout.showNetError();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                mRefreshLayout.hideLoading();
                // Both refresh and load-more can reach this callback, so both indicators are
                // closed.
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onSuccess(String s) {
                BaseParseBean<AnchorLiveList> baseParseBean = AnchorPaser.getAnchorLiveList(s);
                if (baseParseBean != null) {
                    AnchorLiveList data = baseParseBean.getData();
                    if (data != null) {
                        List<AnchorLiveListListBean> list = data.getList();
                        // An empty first page shows the no-data state; any later page is appended
                        // as returned.
                        if (page.isFirstPage()) {
                            if (list != null && list.size() > 0) {
                                adapter.setList(list);
                            } else {
                                mRefreshLayout.showNoData();
                            }
                        } else {
                            adapter.addData(list);
                        }
                    }
                }
            }
        });
    }

}
