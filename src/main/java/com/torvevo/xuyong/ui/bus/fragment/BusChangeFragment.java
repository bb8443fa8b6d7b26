/*
 * Keeps the two picked stations in fields and fills them from BusStationListActivity results told
 * apart by request code. A search turns the pair into a BusChange, saves it and hands it to
 * BusChangeSearchActivity. The history list is reloaded on every resume, so searches saved while
 * away show on return. The histories field and the ListView rows are built in the same order,
 * which is what lets a tapped position pick the matching saved search.
 */
package com.torvevo.xuyong.ui.bus.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.db.BusChangeHistoryDao;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.bus.BusChangeSearchActivity;
import com.torvevo.xuyong.ui.bus.BusMainActivity;
import com.torvevo.xuyong.ui.bus.BusStationListActivity;
import com.torvevo.xuyong.ui.bus.bean.BusChange;
import com.torvevo.xuyong.ui.bus.bean.Station;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 换乘 tab: the start and end stations (each picked on BusStationListActivity), searched with the
 * header's search entry (BusMainActivity.bus_search, shown on this tab), and the searches made
 * before, which search again when tapped.
 */
@ContentView(R.layout.fragment_bus_change)
public class BusChangeFragment extends BaseFragment {
    /**
     * Request codes that tell onActivityResult which of the two fields the returned station fills.
     */
    private static final int PICK_START = 1;
    private static final int PICK_END = 2;

    @ViewInject(R.id.tv_start_station)
    private TextView tvStart;
    @ViewInject(R.id.tv_end_station)
    private TextView tvEnd;
    @ViewInject(R.id.lv_history)
    private ListView lvHistory;

    private Station startStation;
    private Station endStation;
    private BusChangeHistoryDao historyDao = new BusChangeHistoryDao();
    private List<BusChange> histories = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // After the superclass setup, the activity's shared search view is wired to search();
        // setOnClickListener replaces any listener that view had, so the header's search acts for
        // this tab once this view exists.
        super.onViewCreated(view, savedInstanceState);
        ((BusMainActivity) getActivity()).bus_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match because loadHistory built the rows from histories in the same
                // order; a tap reopens the search without saving it again.
                openSearch(histories.get(position));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHistory();
    }

    private void loadHistory() {
        List<String> rows = new ArrayList<>();
        try {
            List<BusChange> saved = historyDao.getBusChangeHistories();
            // A null answer becomes an empty list; if the read throws, histories keeps its
            // previous contents and the rows are rebuilt from those.
            histories = saved == null ? new ArrayList<BusChange>() : saved;
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (BusChange change : histories) {
            // Each row reads the start name, an arrow, then the end name.
            rows.add(change.getStartStation() + " → " + change.getEndStation());
        }
        lvHistory.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
    }

    @Event({R.id.tv_start_station, R.id.tv_end_station, R.id.tv_clear_history})
    private void onClick(View view) {
        if (view.getId() == R.id.tv_clear_history) {
            // Clearing reloads at once so the list empties without waiting for a resume.
            historyDao.deteleAll();
            loadHistory();
            return;
        }
        // Both station views open the same picker; only the request code records which end is
        // being chosen.
        startActivityForResult(new Intent(context, BusStationListActivity.class),
                view.getId() == R.id.tv_start_station ? PICK_START : PICK_END);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (no RESULT_OK) or a missing Intent leaves both stations as they were.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Station station = (Station) data.getSerializableExtra("station");
        if (requestCode == PICK_START) {
            startStation = station;
            tvStart.setText(station.getStationName());
        } else if (requestCode == PICK_END) {
            endStation = station;
            tvEnd.setText(station.getStationName());
        }
    }

    private void search() {
        if (startStation == null || endStation == null) {
            showToast("请选择起点和终点");
            return;
        }
        // The current time is stored with the search as its history time.
        BusChange change = new BusChange(startStation.getStationId(), startStation.getStationName(),
                endStation.getStationId(), endStation.getStationName(), System.currentTimeMillis());
        try {
            historyDao.addBusChange(change, change.getStartStationId(), change.getEndStationId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        openSearch(change);
    }

    private void openSearch(BusChange change) {
        Intent intent = new Intent(context, BusChangeSearchActivity.class);
        intent.putExtra("startStation", change.getStartStation());
        intent.putExtra("endStation", change.getEndStation());
        // Ids travel as strings, e.g. 1024 becomes "1024", while the names travel as given.
        intent.putExtra("startStationId", String.valueOf(change.getStartStationId()));
        intent.putExtra("endStationId", String.valueOf(change.getEndStationId()));
        startActivity(intent);
    }
}
