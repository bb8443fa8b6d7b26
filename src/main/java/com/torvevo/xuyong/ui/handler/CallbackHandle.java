/*
 * Base xUtils string callback for paged list requests, holding the refresh layout, list and Page
 * from its caller. A failed request rolls the page back and tells the list that loading failed.
 * Every finished request turns off the refresh spinner. Subclasses put their parsing in onSuccess.
 */
package com.torvevo.xuyong.ui.handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvevo.xuyong.view.LoadMoreRecyclerView;
import com.tj.tjbase.bean.Page;

import org.xutils.common.Callback;

public class CallbackHandle implements Callback.CommonCallback<String> {

    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private Page page;

    public CallbackHandle(SwipeRefreshLayout swipeRefreshLayout, LoadMoreRecyclerView recyclerView, Page page) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.page = page;
    }

    /**
     * Left empty for subclasses to override.
     */
    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Undoes the page advance made before a load-more, so a retry asks for the same page, e.g.
        // page 3 failing goes back to 2.
        if (page != null) {
            page.rollBackPage();
        }
        if (recyclerView != null)
            recyclerView.notifyLoadFaild();
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {
        // The null checks let callers pass null for a layout or list they lack.
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
    }

}
