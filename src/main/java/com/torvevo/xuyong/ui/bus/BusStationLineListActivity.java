/*
 * Lists the bus lines that stop at one station, which arrives in the intent as a serialized
 * Station under "station". When the extra is present, onCreate shows the station name and calls
 * getLinesByStation. Its callback parses the "lines" array into BusLine objects, passes them to
 * BusAllStationsListAdapter and shows how many there are.
 */
package com.torvevo.xuyong.ui.bus;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.torvevo.xuyong.ui.bus.adapter.BusAllStationsListAdapter;
import com.torvevo.xuyong.ui.bus.bean.BusLine;
import com.torvevo.xuyong.ui.bus.bean.Station;
import com.torvevo.xuyong.utils.JSONArray;
import com.torvevo.xuyong.utils.JSONObject;
import com.tj.tjbase.skin.SkinWrapper;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_change_line_list)
public class BusStationLineListActivity extends BaseActivity {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.station)
    private TextView tv_station;
    @ViewInject(R.id.numer)
    private TextView tv_numer;
    @ViewInject(R.id.lin_notice)
    private LinearLayout lin_notice;
    private Station station;

    BusAllStationsListAdapter adapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The notice bar is made visible here, whatever the layout sets.
        lin_notice.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BusAllStationsListAdapter();
        recyclerView.setAdapter(adapter);
        station = (Station) getIntent().getSerializableExtra("station");
        // Without the extra no request is sent, so the list stays empty and the header and station
        // texts keep their layout values.
        if (station != null) {
            userHeaderText.setText("路线");
            tv_station.setText(station.getStationName());
            getLinesByStation();
        }
    }

    @Override
    protected void initStatusBar() {

        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.color_theme))
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Set from each successful response and passed straight to the adapter.
     */
    private List<BusLine> busLineList;

    private void getLinesByStation() {
        try {
            BusApi.getLinesByStation(station.getStationId(), new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        JSONObject filterData = JsonParser.filterData(result);
                        JSONArray jsonArray = filterData.getJSONArray("lines");
                        // The TypeToken keeps the BusLine element type, so Gson builds BusLine
                        // objects and not maps.
                        busLineList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<BusLine>>() {
                        }.getType());
                        adapter.setBusLinelist(busLineList);
                        // The count updates only for a non-null, non-empty list; three lines, for
                        // example, give "-总共3条线路". An empty result leaves the earlier text in
                        // place.
                        if (busLineList != null && busLineList.size() > 0) {
                            tv_numer.setText("-总共" + busLineList.size() + "条线路");
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the screen when the view bound to this id is clicked.
     */
    @Event(2131365008)
    private void cancleClick(View view) {
        finish();
    }
}
