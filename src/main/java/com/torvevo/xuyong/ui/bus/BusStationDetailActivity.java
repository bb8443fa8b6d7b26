/*
 * Shows the ordered stops of one bus line, which arrives in the intent as a serialized BusLine
 * under "bus". onCreate fills the header and end-station texts from that object, sets up the list,
 * then calls getStationByLine. Its callback hides the loading layout, shows the first and last
 * times, and hands the parsed Station list to AllStationsAdapter.
 */
package com.torvevo.xuyong.ui.bus;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.torvevo.xuyong.ui.bus.adapter.AllStationsAdapter;
import com.torvevo.xuyong.ui.bus.bean.BusLine;
import com.torvevo.xuyong.ui.bus.bean.Station;
import com.torvevo.xuyong.utils.JSONArray;
import com.torvevo.xuyong.utils.JSONObject;
import com.tj.tjbase.skin.SkinWrapper;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_station_detail_main)
public class BusStationDetailActivity extends BaseActivity {
    @ViewInject(R.id.tv_start)
    private TextView start;
    @ViewInject(R.id.tv_end)
    private TextView end;
    @ViewInject(R.id.tv_start_time)
    private TextView start_time;
    @ViewInject(R.id.tv_end_time)
    private TextView end_time;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;

    private AllStationsAdapter adapter;
    private BusLine bus;
    /**
     * Replaced as a whole on each successful response and then passed to the adapter, which
     * redraws the full list.
     */
    private List<Station> allStations;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        bus = (BusLine) getIntent().getSerializableExtra("bus");
        // Without a BusLine extra the header and station texts stay as the layout has them; the
        // request below still runs inside its try block, and any exception there is only printed.
        if (bus != null) {
            userHeaderText.setText(bus.getLineCode() + "路详情");
            start.setText(bus.getFirstStation());
            end.setText(bus.getLastStation());
        }

        adapter = new AllStationsAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        getStationByLine();
    }

    @Override
    protected void initStatusBar() {

        // This screen uses fitsSystemWindows rather than titleBar, so its content starts below the
        // status bar.
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.color_theme))
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Requests the stops for the line's lineId and getUpdown value.
     */
    private void getStationByLine() {
        try {
            BusApi.getStationByLine(bus.getLineId(), bus.getUpdown(), new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        // The loading layout is hidden before parsing, so it goes away even when
                        // the steps below throw and the catch only prints the error.
                        loading_layout.setVisibility(View.GONE);
                        // filterData turns the raw response into the object read for firstTime,
                        // lastTime and the stations array.
                        JSONObject filterData = JsonParser.filterData(result);

                        String firstTime = filterData.getString("firstTime");
                        String lastTime = filterData.getString("lastTime");
                        start_time.setText(firstTime);
                        end_time.setText(lastTime);

                        JSONArray jsonArray = filterData.getJSONArray("stations");
                        // Gson needs the TypeToken subclass to keep the List<Station> element type
                        // at run time; with a raw List it would produce maps instead of Station
                        // objects.
                        allStations = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Station>>() {
                        }.getType());
                        adapter.setStationlist(allStations);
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
