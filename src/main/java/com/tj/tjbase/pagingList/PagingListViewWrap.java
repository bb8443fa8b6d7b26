/*
 * Manages a host-supplied container and keeps exactly one state view in it at a time: loading,
 * empty, network error, server error or a pull-to-refresh grid list. Each state view is inflated
 * lazily on first use and reused afterwards. The host interface supplies the container, adapter,
 * span count, refresh flags and optional header, and receives reloadData and loadMoreData
 * callbacks. A typical cycle is updateLoadingView, which triggers reloadData, and then the host
 * calls updatelistView or one of the error and empty updates, followed by updateListHeadOrFootView
 * to end the gesture. If the container is null, every update call does nothing.
 */
package com.tj.tjbase.pagingList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;

public class PagingListViewWrap {
    /**
     * Set on the refresh layout when it is attached, so updatelistView can tell whether the list
     * is the view currently shown.
     */
    private final String LIST_VIEW_TAG = "list_view_tag";
    private Context mContext;
    private PagingListViewInterface mPagingLvInterface;

    private LayoutInflater mInflater;
    private ViewGroup containerView;


    private View loadingView;
    private View emptyView;
    private View errorView;
    private View serverErrorView;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView.Adapter listBaseAdapter;

    public PagingListViewWrap(Context context, PagingListViewInterface  providerInterface) {
        this.mContext = context;
        this.mPagingLvInterface = providerInterface;
        // The container is read once here; if the host later returns a different container, this
        // class does not see it.
        containerView = mPagingLvInterface.getContainerView();
        mInflater = LayoutInflater.from(mContext);
    }

    private void initListView() {
        //获取控件ID
        View view = mInflater.inflate(R.layout.tjbase_paginglist_layout_refresh_list, null);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        recyclerView = view.findViewById(R.id.recyclerview);
        // The span count comes from the host; a span count of 1 gives a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, mPagingLvInterface.getItemSpanCount());
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        listBaseAdapter = mPagingLvInterface.getAdapter();
        recyclerView.setAdapter(listBaseAdapter);
        refreshLayout.setEnableRefresh(mPagingLvInterface.isCanRefresh());
        refreshLayout.setEnableLoadMore(mPagingLvInterface.isCanLoadMore());
        // Keeps the list content touchable while a refresh or load-more is in progress.
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The flag is read again when the gesture fires; if it is now false, the refresh
                // is finished at once so the header does not stay spinning.
                if (mPagingLvInterface.isCanRefresh()) {
                    mPagingLvInterface.reloadData();
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mPagingLvInterface.isCanLoadMore()) {
                    mPagingLvInterface.loadMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }

            }
        });
       PagingRefreshHeader pagingRefreshHeader= mPagingLvInterface.getPagingRefreshHeader();
        if(pagingRefreshHeader!=null){
            RefreshHeader refreshHeader = pagingRefreshHeader.getRefreshHeader();
            float headerHeight=pagingRefreshHeader.getHeaderHeight();
            float headerMaxDragRate=pagingRefreshHeader.getHeaderMaxDragRate();
            float headerTriggerRate=pagingRefreshHeader.getHeaderTriggerRate();
            refreshLayout.setRefreshHeader(refreshHeader);
            // PagingRefreshHeader values default to 0, which is treated as unset. For example, a
            // header with only a trigger rate of 1.5 set gets a drag rate of 2, a height of -2 and
            // a trigger rate of 1.5.
            refreshLayout.setHeaderMaxDragRate(headerMaxDragRate==0?2f:headerMaxDragRate);
            refreshLayout.setHeaderHeight(headerHeight==0?-2:headerHeight);
            refreshLayout.setHeaderTriggerRate(headerTriggerRate==0?1 :headerTriggerRate);
        }else{
            refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        }

        //指定经典样式的上拉加载底部
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
    }

    private void initLoadingView() {
        // If the layout has no iv_loading view, the loading view is shown without the GIF
        // animation.
        loadingView = mInflater.inflate(R.layout.tjbase_paginglist_layout_loading_view, null);
        ImageView imageView = loadingView.findViewById(R.id.iv_loading);
        if (imageView != null) {
            Glide.with(mContext).asGif()
                    .load(R.mipmap.loading_high)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(imageView);
        }

    }

    private void initEmptyView() {
        //获取控件ID
        emptyView = mInflater.inflate(R.layout.tjbase_paginglist_layout_load_empty_view, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                // Tapping the view retries the request: the loading view is shown and reloadData
                // is called again.
                updateLoadingView();
            }
        });
    }

    private void initErrorView() {
        //获取控件ID
        errorView = mInflater.inflate(R.layout.tjbase_paginglist_layout_load_error_view, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                updateLoadingView();
            }
        });
    }


    private void initServerErrorView() {
        //获取控件ID
        serverErrorView = mInflater.inflate(R.layout.tjbase_paginglist_layout_load_server_error_view, null);
        serverErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                updateLoadingView();
            }
        });
    }

    public void updateLoadingView() {
        if (null != containerView) {
            if (null == loadingView) {
                initLoadingView();
            }
            // All views are removed first, and this also detaches the list. The next
            // updatelistView call therefore cannot find the tag and attaches the list again.
            containerView.removeAllViews();
            containerView.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Every call triggers a reload. A caller that also calls reloadData itself would start
            // two loads.
            mPagingLvInterface.reloadData();
        }

    }


    public void updateErrorView() {
        if (null != containerView) {
            if (null == errorView) {
                initErrorView();
            }
            containerView.removeAllViews();
            // Unlike the loading state, this does not reload; the view's tap listener starts the
            // retry.
            containerView.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    public void updateServerErrorView() {
        if (null != containerView) {
            if (null == serverErrorView) {
                initServerErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(serverErrorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    public void updateEmptyView() {
        if (null != containerView) {
            if (null == emptyView) {
                initEmptyView();
            }
            containerView.removeAllViews();
            containerView.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }


    /**
     * 更新特定的listheadview或者footview
     *
     * @param isLoadMore 是否手动加载更多，true表示点击加载更多，false表示刷新
     */
    public void updateListHeadOrFootView(boolean isLoadMore) {
        if (refreshLayout != null) {
            // true ends a load-more and false ends a pull refresh. Nothing happens before the list
            // has been built.
            if (isLoadMore == true) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishRefresh();
            }
        }
    }

    public void updateListFootViewWithNoMoreData(){
        if (refreshLayout != null) {
            // Used when the last page has arrived, so the footer shows the no-more-data state.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public void updatelistView() {
        if (containerView != null) {
            // The list is looked up by its tag. If it is not attached, it is built on the first
            // call or its adapter is refreshed on later calls, and then it replaces the current
            // state view. If it is already shown, only the adapter is notified.
            if (null == containerView.findViewWithTag(LIST_VIEW_TAG)) {
                if (refreshLayout == null) {
                    initListView();
                } else if (listBaseAdapter != null) {
                    listBaseAdapter.notifyDataSetChanged();
                }
                containerView.removeAllViews();
                // The tag is set again on every attach, so the next call finds the list and only
                // notifies the adapter.
                refreshLayout.setTag(LIST_VIEW_TAG);
                containerView.addView(refreshLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                if (listBaseAdapter != null) {
                    listBaseAdapter.notifyDataSetChanged();
                }
            }
        }


    }

    /**
     * Returns null until updatelistView has built the list for the first time.
     */
    public RecyclerView.Adapter getAdapter() {
        return listBaseAdapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
