/*
 * Lists every bus line for the transfer-query flow. On creation it shows the change panel and
 * requests all lines. The asynchronous callback maps the "lines" array of the filtered reply to
 * BusLine objects with Gson and pushes them into the adapter. Failures are only printed, which
 * leaves the list empty.
 */
package com.torvevo.xuyong.ui.bus;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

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

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 换乘查询-线路选择
 */
@ContentView(R.layout.activity_change_line_list)
public class BusChangeLineListActivity extends BaseActivity {

    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.lin_change)
    private LinearLayout lin_change;

    BusLineListAdapter adapter;

    private List<BusLine> busLineList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BusLineListAdapter();
        recyclerView.setAdapter(adapter);
        // The change panel is always shown on this screen, which sets it apart from the plain line
        // list that uses the same adapter.
        lin_change.setVisibility(View.VISIBLE);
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
            // The outer catch covers errors thrown while the request is issued. The inner catch
            // covers parsing errors in the reply.
            BusApi.getAllLines(new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        // The array is written back to a string so that Gson can map it with a
                        // TypeToken that keeps the List<BusLine> element type.
                        JSONArray lines = JsonParser.filterData(result).getJSONArray("lines");
                            busLineList = new Gson().fromJson(lines.toString(), new TypeToken<List<BusLine>>() {}.getType());
                            adapter.setBusLinelist(busLineList);
                            adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Closes the screen when the bound view is clicked.
     */
    @Event(2131362139)
    private void cancleClick(View v){
        finish();
    }


}
