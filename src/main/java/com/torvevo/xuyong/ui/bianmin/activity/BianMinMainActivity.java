/*
 * Shows the 便民 column list. The layout and views are injected by xUtils, and the screen loads the
 * child columns of a fixed parent channel, parses them for the configured node code and hands them
 * to a three-column grid adapter. Pull-to-refresh repeats the same request, and tapping an item
 * opens the Column stored in its view tag.
 */
package com.torvevo.xuyong.ui.bianmin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.bianmin.adapter.ChildColumnAdapter;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.view.MyGridLayoutManager;
import com.torvevo.xuyong.view.SpacesItemDecoration;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.common.ConfigKeep;

import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能：便民
 */

@ContentView(R.layout.activity_bianmin_main)
public class BianMinMainActivity extends BaseActivity {

    private List<Column> columns;
    private ChildColumnAdapter adapter;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading;//加载中
    @ViewInject(R.id.base_recycler_view)
    private RecyclerView recyclerView;
    @ViewInject(R.id.title)private TextView title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before the request because the success callback writes into the adapter
        // that init creates.
        init();
        getChildColumn();
    }
    private void init() {
        title.setText("便民");
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);

        adapter = new ChildColumnAdapter(this);
        adapter.setItemClickListener(new ItemClickListener());
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new MyGridLayoutManager(this,3));
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setAdapter(adapter);

    }
    @Event(R.id.ll_title_back)
    private void  onClickBack(View view){


        finish();
    }
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getChildColumn();

        }
    };
    //获取便民子栏目
    private void getChildColumn() {
        // A successful response replaces the whole list; a network error or a cancel leaves the
        // current list as it is.
        Api.listChannelByParentId(612, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    columns = JsonParser.listChannelByParentId(result, ConfigKeep.getNodeCode());
                    adapter.setColumnList(columns);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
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
                if(null != swipeRefreshLayout) {
                    loading.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
    public class ItemClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            // The tag is the Column that ChildColumnAdapter sets while binding; a view without one
            // is ignored.
            Column column = (Column)v.getTag();
            if (column != null){
                OpenHandler.openMultipleContent(BianMinMainActivity.this, column);
            }
        }
    }
}
