/*
 * Lists bus lines with BusLineListAdapter's row holder and layout, so rows look like the line
 * search results. Unlike that adapter, a tap opens BusStationDetailActivity and writes no history.
 */
package com.torvevo.xuyong.ui.bus.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.bus.BusStationDetailActivity;
import com.torvevo.xuyong.ui.bus.bean.BusLine;

import java.util.List;

/**
 * The lines through a station. A tap opens the line's stops (BusStationDetailActivity).
 */
public class BusAllStationsListAdapter extends RecyclerView.Adapter<BusLineListAdapter.LineHolder> {
    private List<BusLine> busLinelist;

    public void setBusLinelist(List<BusLine> busLinelist) {
        this.busLinelist = busLinelist;
    }

    @NonNull
    @Override
    public BusLineListAdapter.LineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BusLineListAdapter.LineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_line, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BusLineListAdapter.LineHolder holder, int position) {
        final BusLine line = busLinelist.get(position);
        holder.bind(line);
        // The listener is replaced on every bind, so a recycled row opens the line it shows now
        // and not the line it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), BusStationDetailActivity.class);
                // The line goes under the key bus, and the detail screen must read it with that
                // same key.
                intent.putExtra("bus", line);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until a list is set, so binding never runs on a null list.
        return busLinelist == null ? 0 : busLinelist.size();
    }
}
