/*
 * Shows one bus line's stations together with its first and last departure times, and reloads them
 * every minute. The BusLine arrives serialized under "bus". Its code and end stations fill the
 * header, and getStationByLine asks BusApi for the stations of that line id and direction
 * (getUpdown). A Handler-driven runnable re-posts itself every CAR_COUNT_TIME and repeats that
 * request. onDestroy removes any queued run so the loop ends with the screen.
 */
package com.torvevo.xuyong.ui.bus;

import android.os.Bundle;
import android.os.Handler;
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
public class BusLineDetailActivity extends BaseActivity {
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
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;


    private AllStationsAdapter adapter;

    private BusLine bus;
    private List<Station> allStations ;

    /**
     * 1000 * 60 = 60000 ms, so the stations are reloaded once a minute.
     */
    private int CAR_COUNT_TIME = 1000 * 60;
    /**
     * The Handler is created during construction on the main thread, so it posts to the main
     * looper and the runnable runs on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bus = (BusLine) getIntent().getSerializableExtra("bus");
        // The header is filled only when the extra is present.
        if (bus != null) {
            userHeaderText.setText(bus.getLineCode()+"路详情");
            start.setText(bus.getFirstStation());
            end.setText(bus.getLastStation());
        }
        adapter = new AllStationsAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        getStationByLine();
        // The runnable field is set by its initializer before onCreate, so this schedules the
        // first reload 60 s after start. The direct call above covers the initial load.
        if (handler!=null&&runnable!=null){
            handler.postDelayed(runnable,CAR_COUNT_TIME);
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

    private void getStationByLine() {
        try {
            BusApi.getStationByLine(bus.getLineId(), bus.getUpdown(),new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        // The loading view is hidden as soon as a reply arrives and before
                        // parsing, so it stays hidden on every later refresh.
                        loading_layout.setVisibility(View.GONE);
                        JSONObject line = JsonParser.filterData(result);
                        String firstTime = line.getString("firstTime");
                        String lastTime = line.getString("lastTime");
                        start_time.setText(firstTime);
                        end_time.setText(lastTime);
                        JSONArray stations = line.getJSONArray("stations");
                        // Each reply replaces the whole station list and does not merge it with
                        // the previous one.
                        allStations = new Gson().fromJson(stations.toString(), new TypeToken<List<Station>>() {}.getType());
                        adapter.setStationlist(allStations);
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

    @Event(2131365008)
    private void cancleClick(View v){
        finish();
    }

    // Reloads the stations periodically
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The next run is posted before the request, so the loop continues even if
                // getStationByLine throws. For example, a run at t = 60 s schedules t = 120 s and
                // then reloads.
                handler.postDelayed(this, CAR_COUNT_TIME);
                getStationByLine();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler!=null&&runnable!=null){
            // Removes any queued run so that no new request starts after the screen is destroyed.
            handler.removeCallbacks(runnable);
        }
    }
}
