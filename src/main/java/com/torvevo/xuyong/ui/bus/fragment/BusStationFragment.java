/*
 * Shows the station history through BusStationListAdapter, reloading it from BusStationHistoryDao
 * on every resume, so a station tapped in the search screen shows here on return. It inflates the
 * line tab's layout and so uses the same recyclerView, search and clear ids. Tapping a history row
 * goes through the adapter, which restamps and resaves it.
 */
package com.torvevo.xuyong.ui.bus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.db.BusStationHistoryDao;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.bus.BusStationListActivity;
import com.torvevo.xuyong.ui.bus.adapter.BusStationListAdapter;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 站点 tab: the search entry (stations by name, BusStationListActivity) and the stations looked at
 * before.
 */
@ContentView(R.layout.fragment_bus_line)
public class BusStationFragment extends BaseFragment {
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    private BusStationListAdapter adapter;
    private BusStationHistoryDao historyDao = new BusStationHistoryDao();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new BusStationListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHistory();
    }

    private void loadHistory() {
        try {
            // Handed over as is; a throwing read leaves the adapter's previous rows in place.
            adapter.setStationList(historyDao.getStationHistories());
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event({R.id.tv_bus_search, R.id.tv_clear_history})
    private void onClick(View view) {
        if (view.getId() == R.id.tv_bus_search) {
            // The search screen is started plainly, not for a result, so a tap there opens the
            // station's lines instead of returning it.
            startActivity(new Intent(context, BusStationListActivity.class));
        } else {
            historyDao.deteleAll();
            loadHistory();
        }
    }
}
