/*
 * Loads the anchor home payload through AnchorApi, parses it with AnchorPaser and flattens it into
 * one mixed row list of section headers, anchor entries, a divider, live entries and "more" rows.
 * A BaseBinderAdapter draws each row with the binder registered for that row's class. A 6-column
 * grid sizes rows by reading the same mData list by position. mData is therefore state shared
 * between handlerAnchorHomeData and the span lookup, and it is replaced as a whole on each
 * successful load. Pull-to-refresh runs loadData again, and load-more is turned off.
 */
package com.tj.tjanchorshow.pull;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.http.AnchorApi;
import com.tj.tjanchorshow.http.AnchorPaser;
import com.tj.tjanchorshow.pull.bean.AnchorHome;
import com.tj.tjanchorshow.pull.bean.AnchorHomeAnchorList;
import com.tj.tjanchorshow.pull.bean.AnchorHomeLiveList;
import com.tj.tjanchorshow.pull.bean.AnchorLineBean;
import com.tj.tjanchorshow.pull.bean.LiveStatus;
import com.tj.tjanchorshow.pull.itembinder.AnchorItemBinder;
import com.tj.tjanchorshow.pull.itembinder.AnchorLineItemBinder;
import com.tj.tjanchorshow.pull.itembinder.AnchorLiveItemBinder;
import com.tj.tjanchorshow.pull.itembinder.AnchorMoreBean;
import com.tj.tjanchorshow.pull.itembinder.AnchorMoreItemBinder;
import com.tj.tjanchorshow.pull.itembinder.AnchorSectionBean;
import com.tj.tjanchorshow.pull.itembinder.AnchorSectionItemBinder;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class LiveShowHomeFragment extends JBaseFragment {

    /**
     * Hosts the recycler together with its loading, network-error and pull-to-refresh states.
     */
    private SmartRefreshView refreshView;

    /**
     * Holds the latest parsed payload; it is kept unchanged when the parser returns null.
     */
    private AnchorHome anchorHomeData;

    /**
     * Rows in adapter order; the span lookup indexes it by adapter position, so it must always be
     * the list last passed to setList. It is null until the first successful load.
     */
    private List<Object> mData;

    private BaseBinderAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_fragment_home;
    }

    @Override
    protected void initEventAndData() {

        refreshView = findViewById(R.id.srl_refresh);
        // initRv needs refreshView to be found first, and it must create mAdapter before any load
        // completes, because handlerAnchorHomeData pushes rows only when mAdapter is non-null.
        initRv();
        loadData();
        refreshView.showLoading();
        // The home request takes no page argument, so load-more is disabled and onLoadMore does
        // nothing.
        refreshView.setLoadMoreEnabled(false);
        refreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

    }

    private void loadData() {

        AnchorApi.getAnchorHome(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaseParseBean<AnchorHome> anchorHome = AnchorPaser.getAnchorHome(result);
                // On a null parse result neither the data nor the list changes; only onFinished
                // runs.
                if (anchorHome != null) {
                    anchorHomeData = anchorHome.getData();
                    handlerAnchorHomeData();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                refreshView.showNetError();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished follows success, error or cancel, so the spinner and the pull header
                // close in every case.
                refreshView.hideLoading();
                refreshView.finishRefresh();
            }
        });

    }

    private void handlerAnchorHomeData() {

        // A fresh list is built on each call, so a refresh replaces rows rather than appending
        // them; a null payload yields an empty list and clears the adapter.
        mData = new ArrayList<>();
        if (anchorHomeData != null) {
            List<AnchorHomeAnchorList> anchorList = anchorHomeData.getAnchorList();
            if (anchorList != null && anchorList.size() > 0) {
                // Anchor section: a header, all anchors, then one divider row. Each section is
                // added only when its list is non-empty.
                mData.add(new AnchorSectionBean("靖观主播", 0));
                mData.addAll(anchorList);
                mData.add(new AnchorLineBean());
            }

            List<AnchorHomeLiveList> liveList = anchorHomeData.getLiveList();
            if (liveList != null && liveList.size() > 0) {
                // The same class, AnchorHomeLiveList, serves the live, notice and review lists, so
                // each item is stamped with its section's LiveStatus before it is added. For
                // example, 3 live items give header + 3 items + 1 more row = 5 rows.
                mData.add(new AnchorSectionBean("正在直播", LiveStatus.Live.value));
                for (int i = 0; i < liveList.size(); i++) {
                    AnchorHomeLiveList anchorHomeLiveList = liveList.get(i);
                    anchorHomeLiveList.setLiveStatus(LiveStatus.Live.value);
                    mData.add(anchorHomeLiveList);
                }
                // The trailing "more" row carries anchorId 0, an empty name and the section
                // status, the same three values that LiveShowMoreActivity.newInstance accepts.
                AnchorMoreBean bean = new AnchorMoreBean();
                bean.setAnchorId(0);
                bean.setAnchorliveName("");
                bean.setLiveStatus(LiveStatus.Live.value);
                mData.add(bean);
            }

            List<AnchorHomeLiveList> noticeList = anchorHomeData.getNoticeList();
            if (noticeList != null && noticeList.size() > 0) {
                // Notice section, built like the live section but with LiveStatus.Notice.
                mData.add(new AnchorSectionBean("直播预告", LiveStatus.Notice.value));
                for (int i = 0; i < noticeList.size(); i++) {
                    AnchorHomeLiveList anchorHomeLiveList = noticeList.get(i);
                    anchorHomeLiveList.setLiveStatus(LiveStatus.Notice.value);
                    mData.add(anchorHomeLiveList);
                }
                AnchorMoreBean bean = new AnchorMoreBean();
                bean.setAnchorId(0);
                bean.setAnchorliveName("");
                bean.setLiveStatus(LiveStatus.Notice.value);
                mData.add(bean);
            }

            List<AnchorHomeLiveList> reviewList = anchorHomeData.getReviewList();
            if (reviewList != null && reviewList.size() > 0) {
                // Review section, built the same way with LiveStatus.Review.
                mData.add(new AnchorSectionBean("直播回顾", LiveStatus.Review.value));
                for (int i = 0; i < reviewList.size(); i++) {
                    AnchorHomeLiveList anchorHomeLiveList = reviewList.get(i);
                    anchorHomeLiveList.setLiveStatus(LiveStatus.Review.value);
                    mData.add(anchorHomeLiveList);
                }
                AnchorMoreBean bean = new AnchorMoreBean();
                bean.setAnchorId(0);
                bean.setAnchorliveName("");
                bean.setLiveStatus(LiveStatus.Review.value);
                mData.add(bean);
            }

        }

        if (mAdapter != null) {
            mAdapter.setList(mData);
        }

    }

    private void initRv() {
        mAdapter = new BaseBinderAdapter();

        // Binders are chosen by the row's runtime class, so any new row type added to mData needs
        // a binder here.
        mAdapter.addItemBinder(AnchorLineBean.class, new AnchorLineItemBinder())
                .addItemBinder(AnchorHomeAnchorList.class, new AnchorItemBinder())
                .addItemBinder(AnchorHomeLiveList.class, new AnchorLiveItemBinder())
                .addItemBinder(AnchorSectionBean.class, new AnchorSectionItemBinder())
                .addItemBinder(AnchorMoreBean.class, new AnchorMoreItemBinder());

        // 6 columns let spans of 2 and 3 divide a row evenly.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 6);
        mAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {

                // Anchor rows span 2 (three per line), live rows span 3 (two per line), and
                // headers, the divider and "more" rows fill all 6. An empty or null list falls
                // back to 6.
                if (mData != null && mData.size() > 0) {
                    Object o = mData.get(position);
                    if (o instanceof AnchorHomeAnchorList) {
                        return 2;
                    } else if (o instanceof AnchorHomeLiveList) {
                        return 3;
                    }
                }
                return 6;
            }
        });

        refreshView.setLayoutManager(layoutManager);
        refreshView.setAdapter(mAdapter);
        loadData();
    }

}
