/*
 * Lists all bus lines and filters them live by line code. onCreate sets up the list and requests
 * the lines. On success the loading view is hidden, the search box gets focus, the full list is
 * shown and search() attaches a text watcher. After each edit, the watcher either filters
 * busLineList into traverseBusLineList by substring match or restores the full list when the input
 * is blank. The watcher is attached only after the data has arrived, so busLineList is already set
 * when filtering starts.
 */
package com.torvevo.xuyong.ui.bus;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.BusApi;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.listener.CallBack;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.bus.adapter.BusLineListAdapter;
import com.torvevo.xuyong.ui.bus.bean.BusLine;
import com.torvevo.xuyong.utils.JSONArray;
import com.tj.tjbase.skin.SkinWrapper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 所有线路
 */
@ContentView(R.layout.activity_bus_list_line)
public class BusLineListActivity extends BaseActivity {
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.line_edit)
    private EditText line_edit; // 搜索框
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;

    BusLineListAdapter adapter;

    /**
     * Holds the full, unfiltered set from the server. The blank-query branch always restores this
     * list.
     */
    private List<BusLine> busLineList;
    /**
     * A reusable buffer that is cleared for each query. While a filter is active the adapter holds
     * this instance, so it is not copied.
     */
    private List<BusLine> traverseBusLineList = new ArrayList<>(); // 搜索


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        line_edit.setHint("请输入公交线路");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BusLineListAdapter();
        recyclerView.setAdapter(adapter);
        getAllLines();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.color_theme))
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    // 所有线路
    private void getAllLines() {
        try {
            BusApi.getAllLines(new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        loading_layout.setVisibility(View.GONE);
                        // Focus is enabled and requested only once the lines have loaded, so
                        // typing starts when there is data to filter.
                        line_edit.setFocusable(true);
                        line_edit.setFocusableInTouchMode(true);
                        line_edit.requestFocus();
                        JSONArray lines = JsonParser.filterData(result).getJSONArray("lines");
                            busLineList = new Gson().fromJson(lines.toString(), new TypeToken<List<BusLine>>() {}.getType());
                            adapter.setBusLinelist(busLineList);
                            adapter.notifyDataSetChanged();
                        // Attached here rather than in onCreate so that no edit can reach
                        // traverseList before busLineList is assigned.
                        search();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void search(){
        line_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are removed only for the emptiness check. Input of "  " counts as empty
                // and shows every line, while " 1 " is trimmed to "1". An inner space stays, so "1
                // 2" only matches codes that contain "1 2".
                if (!TextUtils.isEmpty(s.toString().replace(" ",""))) {
                    String queryString = s.toString().trim();
                    traverseList(queryString);
                } else {
                    adapter.setBusLinelist(busLineList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Keeps the original order of busLineList and adds each matching line once.
     */
    private void traverseList(String queryString){
        traverseBusLineList.clear();
        for (int i = 0; i < busLineList.size(); i++) {
            String name = busLineList.get(i).getLineCode();
            // The match is a case-sensitive substring test, so "1" matches codes "1", "10" and
            // "21". Lines with a null code never match.
            if (name!=null&&name.contains(queryString)) {
                traverseBusLineList.add(busLineList.get(i));
            }
        }
        adapter.setBusLinelist(traverseBusLineList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Closes the screen when the bound view is clicked.
     */
    @Event(2131362139)
    private void cancleClick(View v){
        finish();
    }

}
