/*
 * Queries and lists the transfer plans between two stations. The names and ids of the start and
 * end stations come from the intent extras "startStation", "endStation", "startStationId" and
 * "endStationId". The names fill the header fields, and the ids go to BusApi.transferSearch. The
 * reply's "lines" array is mapped by Gson into BusChangeSearch entries for the adapter. A parse
 * error is printed and leaves the list as it was.
 */
package com.torvevo.xuyong.ui.bus;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.torvevo.xuyong.ui.bus.adapter.BusChangeSearchLineListAdapter;
import com.torvevo.xuyong.ui.bus.bean.BusChangeSearch;
import com.torvevo.xuyong.ui.bus.bean.BusLine;
import com.torvevo.xuyong.ui.bus.bean.Station;
import com.torvevo.xuyong.utils.JSONArray;
import com.tj.tjbase.skin.SkinWrapper;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_change_search_list)
public class BusChangeSearchActivity extends BaseActivity {
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.tv_start)
    private TextView start;
    @ViewInject(R.id.tv_end)
    private TextView end;
    @ViewInject(R.id.tv_start_time)
    private TextView start_time;
    @ViewInject(R.id.tv_end_time)
    private TextView end_time;

    private BusChangeSearchLineListAdapter adapter;
    /**
     * Holds the plans from the latest reply. It stays null until the first successful parse.
     */
    private List<BusChangeSearch> busChangelist;

    private BusLine bus;
    private String startStation ;
    private String endStation ;
    private List<Station> allStations ;
    private String startStationId;
    private String endStationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userHeaderText.setText("路线");

        adapter = new BusChangeSearchLineListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // A missing extra yields null. For the names, setText(null) shows empty text, and the ids
        // are passed to the query as they are.
        startStation = getIntent().getStringExtra("startStation");
        endStation = getIntent().getStringExtra("endStation");
        startStationId = getIntent().getStringExtra("startStationId");
        endStationId = getIntent().getStringExtra("endStationId");
        start.setText(startStation);
        end.setText(endStation);
        // The query starts only after the ids are read, because transferSearch needs both of them.
        getChangeSearchLines();
    }
    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.color_theme))
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    private void getChangeSearchLines() {
        try {
            // Only onSuccess is handled here. Each reply replaces busChangelist as a whole and
            // does not append to it.
            BusApi.transferSearch(startStationId, endStationId, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        JSONArray lines = JsonParser.filterData(result).getJSONArray("lines");
                        // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                        // BusChangeSearch elements instead of generic maps.
                        busChangelist = new Gson().fromJson(lines.toString(), new TypeToken<List<BusChangeSearch>>() {}.getType());
                        adapter.setBusChangeSearchLinelist(busChangelist);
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
    @Event(2131365008)
    private void cancleClick(View v){
        finish();
    }

}
