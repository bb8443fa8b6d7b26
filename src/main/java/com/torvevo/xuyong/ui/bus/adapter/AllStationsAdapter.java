/*
 * Shows a line's stops in a RecyclerView, one text row per station, numbered by position.
 * setStationlist keeps the caller's list by reference and does not notify the view, so the caller
 * must refresh the adapter after setting it.
 */
package com.torvevo.xuyong.ui.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.bus.bean.Station;

import java.util.List;

/**
 * The stops of a line in riding order, numbered from 1.
 */
public class AllStationsAdapter extends RecyclerView.Adapter<AllStationsAdapter.StopHolder> {
    private final Context context;
    private List<Station> stationlist;

    public AllStationsAdapter(Context context) {
        this.context = context;
    }

    public void setStationlist(List<Station> stationlist) {
        this.stationlist = stationlist;
    }

    @NonNull
    @Override
    public StopHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given at construction rather than the parent's, so that
        // context must stay valid while the list is shown.
        return new StopHolder(LayoutInflater.from(context).inflate(R.layout.item_bus_station, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StopHolder holder, int position) {
        // The number is the position plus 1, so the first stop reads "1. " followed by its name.
        holder.name.setText((position + 1) + ". " + stationlist.get(position).getStationName());
    }

    @Override
    public int getItemCount() {
        // A list that has not been set counts as empty, so the view can attach before the data
        // arrives.
        return stationlist == null ? 0 : stationlist.size();
    }

    static class StopHolder extends RecyclerView.ViewHolder {
        TextView name;

        StopHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_station_name);
        }
    }
}
