/*
 * Splits a paged list screen's duties into two groups: container and load controls used by the
 * wrap, and row callbacks used by the adapter. One screen object can then serve both.
 */
package com.tj.tjbase.pagingList;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What PagingListViewWrap asks of the screen that owns a paged list (the first eight methods), and
 * the rows that the list adapter shows (the rest): PagingListAdapter and the rainbow list adapter
 * delegate to these.
 */
public interface PagingListViewInterface {

    /**
     * The view that holds, in turn, the loading, empty, error and list views.
     */
    ViewGroup getContainerView();

    /**
     * Columns of the list's grid; 1 for a plain list.
     */
    int getItemSpanCount();

    /**
     * The screens in this package create the adapter once and return it on every call.
     */
    RecyclerView.Adapter getAdapter();

    boolean isCanRefresh();

    boolean isCanLoadMore();

    /**
     * Loads the first page again.
     */
    void reloadData();

    /**
     * Loads the next page.
     */
    void loadMoreData();

    /**
     * A custom pull-down header, or null for the classic one.
     */
    PagingRefreshHeader getPagingRefreshHeader();

    /**
     * The adapter's row count, taken as is by PagingListAdapter.
     */
    int getItemCount();

    int getItemViewType(int position);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * How many of the getItemSpanCount() columns a row of this view type takes.
     */
    int getItemSpanCountFormItemType(int viewType);
}
