/*
 * Inflates its layout into itself and exposes the RecyclerView and SmartRefreshLayout inside, plus
 * shortcuts for adapter, listeners and finish calls. The cover, stateLayout, is driven by
 * showState. showLoading shows only the progress bar. showNoData, showNetError and showDataFailed
 * first end any running refresh or load-more, then show an icon and a text. hideLoading is the one
 * call that reveals the list again, whatever state the cover shows. After showLoading, the cover
 * stays until hideLoading or another show call replaces it.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;

/**
 * A RecyclerView inside a pull-to-refresh / load-more layout, with a state cover over it for
 * loading, no data, network error and failed load. The error states offer a retry: tapping the
 * cover shows the loading state again and calls the OnReTryListener.
 */
public class SmartRefreshView extends FrameLayout {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private View stateLayout;
    private ProgressBar pbLoading;
    private ImageView ivState;
    private TextView tvState;
    private TextView tvRetry;

    /**
     * Called after a tap on the cover outside the loading state; while it is null, taps do
     * nothing.
     */
    private OnReTryListener onReTryListener;

    public SmartRefreshView(Context context) {
        super(context);
        init(context);
    }

    public SmartRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmartRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tjbase_view_smart_refresh, this, true);
        smartRefreshLayout = findViewById(R.id.tjbase_srv_refresh_layout);
        recyclerView = findViewById(R.id.tjbase_srv_recycler_view);
        stateLayout = findViewById(R.id.tjbase_srv_state_layout);
        pbLoading = findViewById(R.id.tjbase_srv_progress);
        ivState = findViewById(R.id.tjbase_srv_state_img);
        tvState = findViewById(R.id.tjbase_srv_state_text);
        tvRetry = findViewById(R.id.tjbase_srv_retry);

        // The classic arrow header and footer are set here for every instance.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Keeps the list touchable and scrollable while a refresh or load-more runs.
        smartRefreshLayout.setDisableContentWhenRefresh(false);
        smartRefreshLayout.setDisableContentWhenLoading(false);

        stateLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Only an error or empty state retries; taps on the loading state do nothing.
                if (pbLoading.getVisibility() != VISIBLE && onReTryListener != null) {
                    // showLoading runs before onRetry, so the progress bar is already up and a
                    // second tap is ignored while the reload runs.
                    showLoading();
                    onReTryListener.onRetry();
                }
            }
        });
        // The cover starts hidden, so the list shows until a show call.
        hideLoading();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * One listener for both pull-to-refresh and load-more.
     */
    public void setOnRefreshListener(final RefreshListener listener) {
        // null clears both listeners, so neither gesture reaches a previous listener.
        if (listener == null) {
            smartRefreshLayout.setOnRefreshListener((OnRefreshListener) null);
            smartRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) null);
            return;
        }
        // Each gesture passes the library's RefreshLayout to the listener, which can end the load
        // on it directly or through finishRefresh and finishLoadMore here.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                listener.onRefresh(refreshLayout);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                listener.onLoadMore(refreshLayout);
            }
        });
    }

    public void setOnReTryListener(OnReTryListener onReTryListener) {
        this.onReTryListener = onReTryListener;
    }

    public void setRefreshEnabled(boolean enabled) {
        smartRefreshLayout.setEnableRefresh(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        smartRefreshLayout.setEnableLoadMore(enabled);
    }

    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    public void finishLoadMore() {
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Ends both, whichever is running; every error or empty state calls it first so no header or
     * footer stays open behind the cover.
     */
    public void finishRefreshAndLoadMore() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Ends the load and shows "no more data"; load-more stays off until the next first page
     * clears it (setNoMoreData(false) on the layout).
     */
    public void finishLoadMoreWithNoMoreData() {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void showLoading() {
        // Loading state: progress bar only, with no icon, text or retry label.
        showState(true, 0, null, false);
    }

    public void hideLoading() {
        // Hides the whole cover, not just the progress bar, so it also clears an error or empty
        // state.
        stateLayout.setVisibility(GONE);
    }

    public void showNoData() {
        finishRefreshAndLoadMore();
        // No retry label here, yet a tap on this state still calls onRetry, since the tap handler
        // only checks that the progress bar is hidden.
        showState(false, R.mipmap.icon_no_data, getContext().getString(R.string.tjbase_srv_no_data), false);
    }

    public void showNetError() {
        finishRefreshAndLoadMore();
        // Network error: no-net icon, message and retry label.
        showState(false, R.mipmap.icon_no_net, getContext().getString(R.string.tjbase_srv_net_error), true);
    }

    public void showDataFailed() {
        finishRefreshAndLoadMore();
        // Same icon as the no-data state, but with a failure message and the retry label.
        showState(false, R.mipmap.icon_no_data, getContext().getString(R.string.tjbase_srv_data_failed), true);
    }

    private void showState(boolean loading, int imageRes, String text, boolean retry) {
        stateLayout.setVisibility(VISIBLE);
        pbLoading.setVisibility(loading ? VISIBLE : GONE);
        // imageRes 0 means no icon, which is how showLoading hides the image.
        if (imageRes != 0) {
            ivState.setImageResource(imageRes);
            ivState.setVisibility(VISIBLE);
        } else {
            ivState.setVisibility(GONE);
        }
        tvState.setText(text);
        // A null text hides the label, as showLoading passes.
        tvState.setVisibility(text == null ? GONE : VISIBLE);
        tvRetry.setVisibility(retry ? VISIBLE : GONE);
    }

    /**
     * Both callbacks go to the same object, set through setOnRefreshListener.
     */
    public interface RefreshListener {
        void onRefresh(RefreshLayout refreshLayout);

        void onLoadMore(RefreshLayout refreshLayout);
    }

    public interface OnReTryListener {
        void onRetry();
    }
}
