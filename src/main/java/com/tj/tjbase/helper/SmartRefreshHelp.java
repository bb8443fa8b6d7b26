/*
 * Merges one page of loaded items into a RecyclerView's backing list and drives the loading, empty
 * and no-more-data states of a SmartRefreshView. The finishRefresh variants stop the refresh and
 * load-more indicators.
 */
package com.tj.tjbase.helper;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.List;

public class SmartRefreshHelp {

    /**
     * mDataList is the adapter's list and is changed in place: a first page replaces it and later
     * pages append to it. A page shorter than getPageSize marks the end, so 7 items with a page
     * size of 10 stops load-more.
     */
    public static void showListData(SmartRefreshView smartRefreshView,Page page, RecyclerView.Adapter adapter, List mList, List mDataList) {
        if (page.isFirstPage()) {
            // Re-enables load-more on a first page, because an earlier end of data may have turned
            // it off.
            smartRefreshView.getSmartRefreshLayout().setNoMoreData(false);
            if (mList == null || mList.size() == 0) {
                mDataList.clear();
                if (smartRefreshView != null) {
                    smartRefreshView.showNoData();
                }
            }else {
                smartRefreshView.hideLoading();
                mDataList.clear();
                mDataList.addAll(mList);
                if (mList.size() < page.getPageSize()) {
                    smartRefreshView.finishLoadMoreWithNoMoreData();
                }
            }
        } else {
            // An empty later page means the end of the data, and nothing is appended.
            if (mList == null || mList.size() == 0) {
                smartRefreshView.finishLoadMoreWithNoMoreData();
            } else {
                if (mList.size() < page.getPageSize()) {
                    smartRefreshView.finishLoadMoreWithNoMoreData();
                }
                mDataList.addAll(mList);
            }
        }
        // Runs for every branch, including the empty first page that just cleared the list.
        adapter.notifyDataSetChanged();
    }

    public static void finishRefresh(SmartRefreshView smartRefreshView){
        if (smartRefreshView!=null){
            smartRefreshView.hideLoading();
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }
    }

    /**
     * Shows the empty state when the list is still empty after finishing; mDataList must be
     * non-null whenever the view is non-null.
     */
    public static void finishRefresh(SmartRefreshView smartRefreshView, List mDataList){
        if (smartRefreshView!=null){
            smartRefreshView.hideLoading();
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
            if (mDataList.size() == 0){
                smartRefreshView.showNoData();
            }
        }
    }
}
