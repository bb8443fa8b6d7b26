/*
 * Gives a paged list activity its defaults and wires it together. The activity is both the view
 * interface read by the wrap and adapter and the Source read by PagingListLoader, so one loader
 * made in initEventAndData serves every reload and next-page call. Rows, request and parsing come
 * from the subclass; grid spans and the refresh and paging switches have defaults that can be
 * overridden. The loader is detached in onDestroy so late answers do not touch views that are
 * gone.
 */
package com.tj.tjbase.pagingList;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.base.JBaseActivity;

import java.util.List;
import java.util.Map;

/**
 * Activity with a paged, pull-to-refresh list. The layout (getContentViewId) must hold a ViewGroup
 * with the id tjbase_paginglist_container; the loading, empty, error and list views take turns in
 * it. The subclass names the server (getRequestServerUrl, getRequestBodyMap), turns an answer into
 * a page (getCommonResultBody), keeps the rows (getViewListData) and makes and binds their holders.
 * Paging parameters "pageNo" and "pageSize" are added to the body map unless isNeedPageParams is
 * false; the first page is getFirstPageNo (0 unless overridden).
 */
public abstract class PagingListRefreshListActiity extends JBaseActivity implements PagingListViewInterface, PagingListLoader.Source {

    /**
     * Found in initEventAndData; it is null if the layout lacks the id, and the loader then treats
     * the screen as having no container.
     */
    protected ViewGroup containerView;
    /**
     * The list's adapter, made once by getAdapter(PagingListViewInterface).
     */
    protected RecyclerView.Adapter adapter;
    private PagingListLoader loader;

    @Override
    protected int getLayout() {
        return getContentViewId();
    }

    @Override
    protected void initEventAndData() {
        // The container must be looked up before the loader is made, because the loader reads
        // getContainerView once in its constructor.
        containerView = findViewById(R.id.tjbase_paginglist_container);
        loader = new PagingListLoader(this, this, this);
        // initView comes last so that a reloadData call inside it finds the loader ready.
        initView();
    }

    @Override
    protected void onDestroy() {
        if (loader != null) {
            // Detach before the views go, so an answer still in flight updates nothing.
            loader.detach();
        }
        super.onDestroy();
    }

    /**
     * Runs once the content view is set; usually ends with reloadData().
     */
    protected abstract void initView();

    protected abstract int getContentViewId();

    @Override
    public abstract Map<String, String> getRequestBodyMap();

    @Override
    public abstract String getRequestServerUrl();

    /**
     * The rows shown, the very list the adapter reads; the loader clears and fills it.
     */
    @Override
    public abstract List getViewListData();

    /**
     * One answer of the server as a page; null or a suc other than 1 counts as a failure.
     */
    @Override
    public abstract CommonResultBody<CommomResultList> getCommonResultBody(String result);

    @Override
    public ViewGroup getContainerView() {
        return containerView;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return getAdapter(this);
    }

    /**
     * The list's adapter; by default a PagingListAdapter over this screen's rows.
     */
    public RecyclerView.Adapter getAdapter(PagingListViewInterface pagingListViewInterface) {
        // Made on the first call and kept; later calls return it and ignore their argument.
        if (adapter == null) {
            adapter = new PagingListAdapter(pagingListViewInterface);
        }
        return adapter;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type and one column by default; override both for a grid.
        return 0;
    }

    @Override
    public int getItemSpanCount() {
        return 1;
    }

    /**
     * By default every row takes the whole width.
     */
    @Override
    public int getItemSpanCountFormItemType(int viewType) {
        return getItemSpanCount();
    }

    @Override
    public boolean isCanRefresh() {
        return true;
    }

    @Override
    public boolean isCanLoadMore() {
        return true;
    }

    @Override
    public boolean isNeedPageParams() {
        // Return false when the server sends everything at once; isLastPage then treats each
        // answer as the last page.
        return true;
    }

    @Override
    public int getFirstPageNo() {
        // Also the page a reload returns to; use 1 for a server that counts pages from one.
        return 0;
    }

    @Override
    public PagingRefreshHeader getPagingRefreshHeader() {
        return null;
    }

    /**
     * Called after every load, good or bad, once the views are updated.
     */
    @Override
    public void notifyLoadListEnd() {
    }

    @Override
    public void reloadData() {
        // Valid only after initEventAndData has made the loader.
        loader.reload();
    }

    @Override
    public void loadMoreData() {
        loader.loadMore();
    }

    /**
     * The page being loaded or last loaded, counted from getFirstPageNo.
     */
    public int getPageNo() {
        return loader.getPageNo();
    }

    /**
     * The list, or null until the first rows are shown.
     */
    public RecyclerView getRecyclerView() {
        return loader.getRecyclerView();
    }
}
