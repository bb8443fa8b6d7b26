/*
 * Shows the reading channels under a fixed parent channel id as a vertical list, with three
 * channels per row. onCreate runs init to set up the toolbar, pull-to-refresh and RecyclerView,
 * then calls getVideoColumn to load the data. The refresh listener calls getVideoColumn again. On
 * success the callback parses the response, groups the flat channel list into rows of up to three,
 * and gives the rows to the adapter in its default row mode. onFinished hides the loading overlay
 * and stops the refresh spinner.
 */
package com.torvevo.xuyong.ui.yuedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_yuedu_main)
public class YueDuMainActivity extends BaseActivity {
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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before getVideoColumn, because the success callback uses adapter, and
        // adapter is created only inside init.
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
        wrapToolbar.setMainTitle("悦读");
        // onRefreshListener is a field initialiser, so it is already assigned when the instance is
        // constructed and is non-null by the time init runs.
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        // The adapter keeps its default type 0, so it inflates the three-slot row layout and
        // counts items from setColumnData rather than setColumnList.
        adapter = new YueDuListAdapter(this);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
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
        // Each successful load replaces the adapter's rows entirely, so a refresh reloads the data
        // rather than appending to it.
        Api.listChannelByParentId(561,new CallBack<String>(){

            @Override
            public void onSuccess(String result) {
                try {
                    List<Column> columnList = JsonParser.listSubscribeColumn(result, ConfigKeep.getNodeCode());
                    List<List<Column>> columns=new ArrayList<>();
                    List<Column> columnList2 = new ArrayList<>();
                    if (columnList.size() > 0) {
                        // Group the columns into rows of three
                        for (int i = 0; i < columnList.size(); i++) {
                            // A new row starts at every index divisible by three, and the row is
                            // closed and added at remainder 2. For example, 7 channels give rows
                            // [0,1,2] and [3,4,5], and index 6 opens a third row.
                            if (i % 3 == 0) {
                                columnList2 = new ArrayList<>();
                                columnList2.add(columnList.get(i));
                            } else if (i % 3 == 2) {
                                columnList2.add(columnList.get(i));

                                columns.add(columnList2);
                            } else {
                                columnList2.add(columnList.get(i));
                            }
                        }
                        // Only a trailing partial row still needs adding. With 7 channels, 7 % 3 =
                        // 1, so row [6] is appended. With 6 channels nothing is added here,
                        // because the last full row was already added at i = 5.
                        if (columnList.size() % 3 != 0) columns.add(columnList2);
                    }
                    // An empty response leaves columns empty, which clears the list on screen.
                    adapter.setColumnData(columns);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                // The overlay is hidden only here, so it stays visible until the first request
                // completes.
                loading_layout.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
