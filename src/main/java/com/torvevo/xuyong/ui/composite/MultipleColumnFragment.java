/*
 * Shows the child channels of one parent column in a four-wide grid and opens a channel when its
 * cell is tapped. The parent id comes from newInstance or setColumnId and survives recreation
 * through the saved-state bundle. onViewCreated restores the id, sets up the list and adapter,
 * then loads, and pull-to-refresh reruns the same load.
 */
package com.torvevo.xuyong.ui.composite;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.composite.adapter.MuColumnAdapter;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.view.LoadMoreRecyclerView;
import com.torvevo.xuyong.view.MyGridLayoutManager;
import com.torvevo.xuyong.view.SpacesItemDecoration;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_loadmore_recyclerview)
public class MultipleColumnFragment extends BaseFragment implements ImageLoaderInterface {

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;

    /**
     * Created in onViewCreated; both the click listener and the load callback read it, so neither
     * can work before the view is set up.
     */
    private MuColumnAdapter adapter;

    private int columnId;

    private static final String KEY_COLUMN_ID = "columnId";


    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    /**
     * The parent id is set through this setter and kept in saved state. If it is never called,
     * getColumns() requests id 0.
     */
    public static MultipleColumnFragment newInstance(int columnId) {
        MultipleColumnFragment fragment = new MultipleColumnFragment();
        fragment.setColumnId(columnId);
        return fragment;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a fragment the system recreates without going through newInstance still
        // requests the right parent.
        outState.putInt(KEY_COLUMN_ID, columnId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // The current field serves as the default, so a bundle without the key leaves the id
            // unchanged.
            columnId = savedInstanceState.getInt(KEY_COLUMN_ID, columnId);
        }

        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        // Load-more is off; getColumns takes no page argument, so pull-to-refresh is the only way
        // to reload.
        recyclerView.setLoadMoreEnable(false);

        recyclerView.setLayoutManager(new MyGridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new SpacesItemDecoration(8));

        adapter = new MuColumnAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        getColumns();
    }

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            Column column = adapter.getItem(position);
            // getItem can yield null for a position with no column, and such taps are ignored.
            if (column != null) {
                OpenHandler.openMultipleColumn(getActivity(), column);
            }

        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        public void onRefresh() {
            getColumns();
        }
    };

    private void getColumns() {
        Api.listChannelByParentId(columnId, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    // The configured node code is passed to the parser together with the response.
                    List<Column> cos = JsonParser.listChannelByParentId(result, ConfigKeep.getNodeCode());
                    // A null or empty result leaves the previous grid as it was, and a parse
                    // exception is only printed, so a failed refresh never clears the channels on
                    // screen.
                    if (cos != null && cos.size() > 0) {
                        adapter.setColumns(cos);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // 刷新完毕要取消刷新动画效果.....
                if (null == swipeRefreshLayout) {
                    return;
                }
                // onFinished follows success, error and cancellation alike, so the spinner stops
                // in every case; the null check above skips this once the view is gone.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

}
