/*
 * Shows the line history in a RecyclerView through BusLineListAdapter, reloading it from
 * BusLineHistoryDao on every resume so lines viewed elsewhere show on return. The adapter is
 * created in onViewCreated, which has to run before onResume uses it. The clear entry deletes all
 * rows and reloads at once.
 */
package com.torvevo.xuyong.ui.bus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.db.BusLineHistoryDao;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.bus.BusLineListActivity;
import com.torvevo.xuyong.ui.bus.adapter.BusLineListAdapter;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 线路 tab: the search entry (all lines, BusLineListActivity) and the lines looked at before.
 */
@ContentView(R.layout.fragment_bus_line)
public class BusLineFragment extends BaseFragment {
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    private BusLineListAdapter adapter;
    private BusLineHistoryDao historyDao = new BusLineHistoryDao();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new BusLineListAdapter();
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
            // The DAO's list is handed over as is and the whole list redrawn; if the read throws,
            // the adapter keeps the rows it had.
            adapter.setBusLinelist(historyDao.getBusLineHistories());
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event({R.id.tv_bus_search, R.id.tv_clear_history})
    private void onClick(View view) {
        if (view.getId() == R.id.tv_bus_search) {
            // Any other view wired here is the clear entry.
            startActivity(new Intent(context, BusLineListActivity.class));
        } else {
            historyDao.deteleAll();
            loadHistory();
        }
    }
}
