/*
 * Runs one paged list's request cycle. reload or loadMore sets pageNo, request builds the body map
 * and sends it through BaseApi, and the answer comes back to onAnswer or onFailed. Those update
 * the shared row list from Source and pick the view that PagingListViewWrap shows. A sequence
 * number ties each answer to the current request, so a newer request or detach drops older
 * answers. Every path that handles an answer ends with Source.notifyLoadListEnd.
 */
package com.tj.tjbase.pagingList;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.ToastUtils;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The paging logic shared by PagingListRefreshListActiity and PagingListRefreshListFragment:
 * requests a page through BaseApi.loadData, parses it with the screen's getCommonResultBody, fills
 * the screen's list and switches the container between the loading, empty, error and list views.
 */
class PagingListLoader {

    /**
     * The screen's side of the paging.
     */
    interface Source {
        Map<String, String> getRequestBodyMap();

        String getRequestServerUrl();

        List getViewListData();

        CommonResultBody<CommomResultList> getCommonResultBody(String result);

        int getFirstPageNo();

        boolean isNeedPageParams();

        boolean isCanLoadMore();

        void notifyLoadListEnd();
    }

    private final Context context;
    private final Source source;
    private final PagingListViewWrap wrap;
    /**
     * Read once at construction, so the screen's container must already be set when the loader is
     * made.
     */
    private final boolean hasContainer;
    private final int pageSize;
    /**
     * Starts at getFirstPageNo; it is raised before a next-page request and lowered again if that
     * request fails.
     */
    private int pageNo;
    /**
     * Numbers the requests; an answer whose number is no longer current is dropped.
     */
    private int requestSeq;
    /**
     * True from request until onAnswer or onFailed runs for the current request; only loadMore
     * checks it.
     */
    private boolean loading;
    /**
     * Guards the re-entry described on reload: while the loading view is being shown, a nested
     * reload goes straight to the request.
     */
    private boolean showingLoadingView;
    private boolean detached;

    PagingListLoader(Context context, Source source, PagingListViewInterface viewInterface) {
        this.context = context;
        this.source = source;
        this.wrap = new PagingListViewWrap(context, viewInterface);
        this.hasContainer = viewInterface.getContainerView() != null;
        this.pageSize = new Page().getPageSize();
        this.pageNo = source.getFirstPageNo();
    }

    int getPageNo() {
        return pageNo;
    }

    RecyclerView getRecyclerView() {
        return wrap.getRecyclerView();
    }

    /**
     * Shows what is already in the list (a fragment whose view was rebuilt keeps its rows).
     */
    void showExistingList() {
        if (!isListEmpty()) {
            wrap.updatelistView();
        }
    }

    /**
     * From now on answers are dropped: the views they would update are gone.
     */
    void detach() {
        detached = true;
        // Bumping the number makes every answer still on its way mismatch, on top of the detached
        // check.
        requestSeq++;
    }

    /**
     * First page. With nothing on screen yet the loading view is shown first; the wrap then calls
     * reloadData again, which lands here and sends the request.
     */
    void reload() {
        if (!showingLoadingView && hasContainer && isListEmpty()) {
            showingLoadingView = true;
            // The finally resets the guard even if showing the loading view throws, so later
            // reloads can show it again.
            try {
                wrap.updateLoadingView();
            } finally {
                showingLoadingView = false;
            }
            return;
        }
        pageNo = source.getFirstPageNo();
        request(false);
    }

    /**
     * Next page; ignored while another page is on its way.
     */
    void loadMore() {
        // No second request is sent and pageNo is left alone; the wrap's foot view is updated as
        // for a finished next-page load.
        if (loading) {
            wrap.updateListHeadOrFootView(true);
            return;
        }
        pageNo++;
        request(true);
    }

    private void request(final boolean isLoadMore) {
        // The number is taken before anything can fail, so even an immediate failure below belongs
        // to this request.
        final int seq = ++requestSeq;
        loading = true;
        String url = source.getRequestServerUrl();
        // A missing URL is reported as a server error, not a network error, and no request is
        // sent.
        if (TextUtils.isEmpty(url)) {
            onFailed(seq, isLoadMore, false, null);
            return;
        }
        Map<String, String> map = new HashMap<>();
        Map<String, String> body = source.getRequestBodyMap();
        if (body != null) {
            map.putAll(body);
        }
        if (source.isNeedPageParams()) {
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", String.valueOf(pageSize));
        }
        BaseApi.loadData(url, map, toPage(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                onAnswer(seq, isLoadMore, result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onFailed(seq, isLoadMore, true, null);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled request is handled like a network error.
                onFailed(seq, isLoadMore, true, null);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void onAnswer(int seq, boolean isLoadMore, String result) {
        if (seq != requestSeq || detached) {
            return;
        }
        CommonResultBody<CommomResultList> body = null;
        try {
            // A parser that throws is treated like one that returns null: a server error with no
            // message.
            body = source.getCommonResultBody(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (body == null || !body.isSuccess()) {
            onFailed(seq, isLoadMore, false, body == null ? null : body.getMessage());
            return;
        }
        loading = false;
        List pageList = body.getData() == null ? null : body.getData().getList();
        int total = parseTotal(body.getData() == null ? null : body.getData().getTotal());
        List data = source.getViewListData();
        // A first-page answer replaces the rows and a next page is appended, so the Source list
        // must be non-null and mutable here.
        if (!isLoadMore) {
            data.clear();
        }
        if (pageList != null) {
            data.addAll(pageList);
        }
        if (data.isEmpty()) {
            wrap.updateEmptyView();
        } else {
            wrap.updatelistView();
        }
        wrap.updateListHeadOrFootView(isLoadMore);
        if (source.isCanLoadMore() && !data.isEmpty() && isLastPage(pageList, total)) {
            wrap.updateListFootViewWithNoMoreData();
        }
        source.notifyLoadListEnd();
    }

    /**
     * Last page when it came back empty, when the pages asked for so far cover the total, or,
     * without a total, when it came back short.
     */
    private boolean isLastPage(List pageList, int total) {
        // Without page parameters the server has no pages, so one answer is the whole list.
        if (pageList == null || pageList.isEmpty() || !source.isNeedPageParams()) {
            return true;
        }
        if (total > 0) {
            // Pages asked for times pageSize: for example, first page 0, pageSize 10, pageNo 2 and
            // total 25 give 3 * 10 = 30 >= 25, so this is the last page.
            return (pageNo - source.getFirstPageNo() + 1) * pageSize >= total;
        }
        // For example, with pageSize 10 and 7 rows back this is the last page; with exactly 10
        // rows one more page is tried.
        return pageList.size() < pageSize;
    }

    /**
     * With nothing on screen the error view replaces the container (network or server error); with
     * rows on screen they stay and a toast tells what went wrong. A failed next page is asked for
     * again on the next pull.
     */
    private void onFailed(int seq, boolean isLoadMore, boolean networkError, String message) {
        if (seq != requestSeq || detached) {
            return;
        }
        loading = false;
        if (isLoadMore) {
            // Steps back from the increment in loadMore.
            pageNo--;
        }
        if (isListEmpty()) {
            if (networkError) {
                wrap.updateErrorView();
            } else {
                wrap.updateServerErrorView();
            }
        } else if (context != null) {
            // The server's message wins; without one, a fixed string for the kind of failure is
            // shown.
            ToastUtils.showToast(!TextUtils.isEmpty(message) ? message
                    : context.getString(networkError ? R.string.tjbase_paginglist_net_error : R.string.tjbase_paginglist_server_error));
        }
        wrap.updateListHeadOrFootView(isLoadMore);
        source.notifyLoadListEnd();
    }

    private boolean isListEmpty() {
        List data = source.getViewListData();
        return data == null || data.isEmpty();
    }

    private static int parseTotal(String total) {
        if (TextUtils.isEmpty(total)) {
            return 0;
        }
        try {
            // Parsed as a double, so "42.0" gives 42; fractions are cut, and text that is not a
            // number gives 0, which sends isLastPage to the short-page test.
            return (int) Double.parseDouble(total.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A Page standing at the page being loaded (same number as the "pageNo" sent), for the static
     * JSON file name.
     */
    private Page toPage() {
        Page page = new Page(pageSize);
        page.setCurrentPage(pageNo);
        return page;
    }
}
