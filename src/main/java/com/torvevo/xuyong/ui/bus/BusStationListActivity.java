/*
 * Searches stations by name as the user types. Each edit that leaves anything besides spaces shows
 * the clear icon and sends getStationsByName with the field's full text. Blank text hides the icon
 * and empties the list locally without sending a request. Each response replaces stationList and
 * is handed to BusStationListAdapter.
 */
package com.torvevo.xuyong.ui.bus;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.torvevo.xuyong.ui.bus.adapter.BusStationListAdapter;
import com.torvevo.xuyong.ui.bus.bean.Station;
import com.torvevo.xuyong.utils.JSONArray;
import com.torvevo.xuyong.utils.JSONObject;
import com.tj.tjbase.skin.SkinWrapper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bus_list_station)
public class BusStationListActivity extends BaseActivity {
    @ViewInject(R.id.line_edit)
    private EditText line_edit;
    @ViewInject(R.id.act_bus_list_station_iv_clear)
    private ImageView clear;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    BusStationListAdapter adapter;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        line_edit.setHint("请输入公交站点");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BusStationListAdapter();
        recyclerView.setAdapter(adapter);
        line_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are removed only for this emptiness test, so "  " counts as blank while
                // "a b" is still sent with its space.
                if (!TextUtils.isEmpty(s.toString().replace(" ", ""))) {
                    clear.setVisibility(View.VISIBLE);

                } else {
                    // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
                    clear.setVisibility(View.INVISIBLE);
                    // Clears whatever list is current, either the initial empty one or the last
                    // response, and re-sets it so the view empties without a request.
                    stationList.clear();
                    adapter.setStationList(stationList);
                    adapter.notifyDataSetChanged();
                }
                // Every non-blank edit sends its own request, one for each change to the text.
                if (!TextUtils.isEmpty(s.toString().replace(" ", ""))) {
                    getStationsByName();
                }
            }
        });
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
     * Starts as an empty list so the blank-text branch can clear it before any response arrives.
     */
    private List<Station> stationList = new ArrayList<>();

    private void getStationsByName() {
        try {
            // Sends the raw field text, untrimmed.
            BusApi.getStationsByName(line_edit.getEditableText().toString(), new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        JSONObject filterData = JsonParser.filterData(result);
                        JSONArray jsonArray = filterData.getJSONArray("stations");
                        // The TypeToken keeps the Station element type for Gson, so the adapter
                        // gets Station objects.
                        stationList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Station>>() {
                        }.getType());
                        adapter.setStationList(stationList);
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
     * One handler serves both ids. The cancel view closes the screen, and the clear icon empties
     * the field, which fires afterTextChanged with blank text and so clears the list too.
     */
    @Event(value = {R.id.cancle, R.id.act_bus_list_station_iv_clear})
    private void cancleClick(View view) {
        if (view.getId() == R.id.cancle) {
            finish();
        } else if (view.getId() == R.id.act_bus_list_station_iv_clear) {
            line_edit.setText("");
        }

    }
}
