/*
 * Sums up each transfer route in the shared line row. The first text joins the route's line codes;
 * the second gives the total number of stops and the number of changes. A tap passes the whole
 * route to BusChangeLineDetailActivity under the key bus.
 */
package com.torvevo.xuyong.ui.bus.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.bus.BusChangeLineDetailActivity;
import com.torvevo.xuyong.ui.bus.bean.BusChangeSearch;

import java.util.List;

/**
 * The routes of a transfer search: the lines ridden ("1路 → 3路") and the stops and changes. A
 * tap opens the route's steps.
 */
public class BusChangeSearchLineListAdapter extends RecyclerView.Adapter<BusLineListAdapter.LineHolder> {
    private List<BusChangeSearch> busChangeSearchLinelist;

    public void setBusChangeSearchLinelist(List<BusChangeSearch> busChangeSearchLinelist) {
        this.busChangeSearchLinelist = busChangeSearchLinelist;
    }

    @NonNull
    @Override
    public BusLineListAdapter.LineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BusLineListAdapter.LineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_line, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BusLineListAdapter.LineHolder holder, int position) {
        final BusChangeSearch route = busChangeSearchLinelist.get(position);
        StringBuilder lines = new StringBuilder();
        int stops = 0;
        // getLine must return a list and not null, or this loop throws.
        for (BusChangeSearch.Line line : route.getLine()) {
            lines.append(lines.length() > 0 ? " → " : "").append(line.getLineCode()).append("路");
            // Stops are added up over all lines ridden, so lines of 5 and 7 stops show 共12站.
            stops += line.getStationNumber();
        }
        holder.lineCode.setText(lines);
        // Changes are one fewer than the lines: one line gives 0 and shows 直达, while three lines
        // give 换乘2次.
        int changes = route.getLine().size() - 1;
        holder.lineWay.setText("共" + stops + "站 · " + (changes == 0 ? "直达" : "换乘" + changes + "次"));
        // The listener is replaced on every bind, so a recycled row opens the route it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), BusChangeLineDetailActivity.class);
                intent.putExtra("bus", route);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return busChangeSearchLinelist == null ? 0 : busChangeSearchLinelist.size();
    }
}
