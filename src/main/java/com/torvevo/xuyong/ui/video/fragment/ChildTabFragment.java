/*
 * Shows the child channels of one column in a two-column grid with pull-to-refresh. The column id
 * comes in through newInstance's arguments and is read back in onViewCreated. Then init wires the
 * adapter and refresh listener before getVideoColumn requests the channels from the server. Each
 * successful response hands the parsed list to the adapter and redraws it, and every finished
 * request, successful or not, stops the refresh spinner. Tapping an item opens
 * VideoChildListActivity for the Column stored as the tapped view's tag.
 */
package com.torvevo.xuyong.ui.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.video.activity.VideoChildListActivity;
import com.torvevo.xuyong.ui.video.adapter.ChildTabAdapter;
import com.torvevo.xuyong.view.MyGridLayoutManager;
import com.torvevo.xuyong.view.SpacesItemDecoration;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.common.ConfigKeep;

import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_base_recyclerview)
public class ChildTabFragment extends BaseFragment {

    private ChildTabAdapter adapter;
    private String nodeCode;
    private int column_id;

    /**
     * When arguments exist, the id is written into them too, so the value read back in
     * onViewCreated matches this call.
     */
    public void setColumnId(int columnId) {
        this.column_id = columnId;
        if (getArguments() != null) {
            getArguments().putInt("column_id", columnId);
        }
    }

    private List<Column> columns;
    @ViewInject(R.id.base_recycler_view)
    private RecyclerView recyclerView;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments win over the field because the fragment system keeps them across recreation,
        // while a recreated instance's field starts at 0.
        if (getArguments() != null && getArguments().containsKey("column_id")) {
            column_id = getArguments().getInt("column_id");
        }
        // init must run first, because the request callback writes into the adapter that init
        // creates.
        init();
        getVideoColumn();
    }

    public static ChildTabFragment newInstance(int columnId) {
        ChildTabFragment childTabFragment = new ChildTabFragment();
        Bundle args = new Bundle();
        args.putInt("column_id", columnId);
        childTabFragment.setArguments(args);
        childTabFragment.setColumnId(columnId);
        return childTabFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void init() {
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        // The node code is read once here and used for every later parse, refreshes included.
        nodeCode = ConfigKeep.getNodeCode();
        adapter = new ChildTabAdapter(getActivity());
        adapter.setItemClickListener(new ItemClickListener());
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new MyGridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setAdapter(adapter);
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getVideoColumn();
        }
    };

    private void getVideoColumn() {
        Api.listChannelByParentId(column_id, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    columns = JsonParser.listChannelByParentId(result, nodeCode);
                    adapter.setColumnList(columns);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                // Guards against a null injected view, so a late callback does nothing.
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    public class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            AutoTrackerAgent.onViewClick(view);
            // A view with no tag does nothing; otherwise the tag is used as the Column to open.
            Column data = (Column) view.getTag();
            if (data != null) {
                Intent intent = new Intent(getActivity(), VideoChildListActivity.class);
                intent.putExtra("columnId", data.getId());
                intent.putExtra("columnName", data.getName());
                intent.putExtra("existSubcolumn", data.isExistSubcolumn());
                getActivity().startActivity(intent);
            }
        }
    }
}
