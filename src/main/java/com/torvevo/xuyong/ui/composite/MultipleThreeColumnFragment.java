/*
 * Lists the first-level children of one parent column in a single unpaged list, fetching them by
 * columnId when the view is created and again on pull-to-refresh. onViewCreated restores the id
 * before the first request, then wires the refresh listener and adapter. Each reply is parsed into
 * columns and handed to the adapter, and the swipe spinner is cleared when each request ends.
 */
package com.torvevo.xuyong.ui.composite;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.composite.adapter.MuNestingColumnAdapter;
import com.torvevo.xuyong.view.LoadMoreRecyclerView;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 多栏目三级展现方式
 * 以列表展示栏目的一级子栏目
 */
@ContentView(R.layout.common_loadmore_recyclerview)
public class MultipleThreeColumnFragment extends BaseFragment implements ImageLoaderInterface {

    /**
     * This is set through newInstance or setColumnId before the fragment is shown, and restored
     * from the saved state when the fragment is recreated; otherwise it stays 0.
     */
    private int columnId;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "columnId" key that onViewCreated reads back.
        outState.putInt("columnId", columnId);
    }

    /**
     * Must be called before the view is created, because onViewCreated starts the request straight
     * away with whatever id is set.
     */
    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    /**
     * The id goes through the setter rather than an arguments bundle, so across recreation it
     * survives only through the saved state.
     */
    public static MultipleThreeColumnFragment newInstance(int columnId) {
        MultipleThreeColumnFragment fragment = new MultipleThreeColumnFragment();
        fragment.setColumnId(columnId);
        return fragment;
    }

    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    private MuNestingColumnAdapter adapter;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // The current value is the default, so a bundle without the key leaves the id
            // unchanged.
            columnId = savedInstanceState.getInt("columnId", columnId);
        }
        this.swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        this.recyclerView.setHasFixedSize(false);
        // Load-more is turned off, so the children arrive in one response and only a refresh
        // fetches them again.
        this.recyclerView.setLoadMoreEnable(false);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new MuNestingColumnAdapter(getActivity());
        this.recyclerView.setAdapter(adapter);
        getColumns();
    }

    /**
     * 获取一级栏目数据
     */
    private void getColumns() {
        Api.getChildrenByParentId(columnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<Column> columns = JsonParser.getChildrenByParentId(result, ConfigKeep.getNodeCode());
                    // An empty or null result leaves the adapter's previous columns on screen
                    // instead of clearing them.
                    if (columns != null && columns.size() > 0) {
                        adapter.setColumns(columns);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinished() {
                // Clears the spinner after success, error or cancellation alike; the null check
                // covers a view that is not bound.
                if (swipeRefreshLayout == null)
                    return;
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }
        });
    }

    /**
     * Refresh only refetches the children; the adapter is not cleared first.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getColumns();
        }
    };
}
