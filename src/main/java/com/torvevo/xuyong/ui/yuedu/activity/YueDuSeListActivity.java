/*
 * Shows the sub-channels of the channel passed in the launch intent's "column" extra, as a
 * two-column grid of single cells. init reads that channel, sets the toolbar title from it, and
 * configures the adapter in flat mode (type 1) with a two-span grid. getVideoColumn then fetches
 * the children of that channel's id and gives the parsed list straight to the adapter. The same
 * method runs again on pull-to-refresh, and onFinished hides the loading overlay and stops the
 * spinner.
 */
package com.torvevo.xuyong.ui.yuedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.listener.CallBack;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.yuedu.adapter.YueDuListAdapter;
import com.torvevo.xuyong.view.SpacesItemDecoration;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;

import java.util.List;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_yuedu_main)
public class YueDuSeListActivity extends BaseActivity {

    @ViewInject(R.id.wrap_tool_bar)
    private WrapToolbar wrapToolbar;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.base_recycler_view)
    private RecyclerView recyclerView;
    private YueDuListAdapter adapter;
    @ViewInject(R.id.title)
    private TextView titieView;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;
    private Column column;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        getVideoColumn();
    }

    private void init() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        // YueDuListAdapter puts a channel under this key when a tapped channel has sub-channels.
        // The toolbar title is set only when the extra is present.
        column = (Column) getIntent().getSerializableExtra("column");
        if (column != null) {
            wrapToolbar.setMainTitle(column.getName());
        }
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        adapter = new YueDuListAdapter(this);
        // type must be set before setAdapter, because onCreateViewHolder and getItemCount read it
        // to pick the single-cell layout and the flat list.
        adapter.setType(1);
        recyclerView.setHasFixedSize(false);
        // The grid's two spans replace the three-per-row grouping, so the data needs no regrouping
        // here.
        recyclerView.setLayoutManager(new GridLayoutManager(YueDuSeListActivity.this, 2));
        recyclerView.addItemDecoration(new SpacesItemDecoration(15));
        recyclerView.setAdapter(adapter);
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getVideoColumn();
        }
    };


    private void getVideoColumn() {
        // The children are requested by the id of the channel taken from the intent in init, so
        // init must run first.
        Api.listChannelByParentId(column.getId(),new CallBack<String>(){

            @Override
            public void onSuccess(String result) {
                try {
                    List<Column> columnList = JsonParser.listSubscribeColumn(result, ConfigKeep.getNodeCode());
                    // The flat list replaces the previous one, and notifyDataSetChanged then
                    // rebinds every cell.
                    adapter.setColumnList(columnList);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                loading_layout.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
