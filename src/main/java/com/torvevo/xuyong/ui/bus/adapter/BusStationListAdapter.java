/*
 * Binds a list of Station rows to item_bus_station views, showing each name. A tap stamps the
 * station with the current time, saves it through BusStationHistoryDao, then either hands it back
 * to the caller or opens BusStationLineListActivity. Which of the two paths runs depends only on
 * whether the hosting activity was started for a result. The list is set from outside and read as
 * given, and getItemCount treats a null list as empty.
 */
package com.torvevo.xuyong.ui.bus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.db.BusStationHistoryDao;
import com.torvevo.xuyong.ui.bus.BusStationLineListActivity;
import com.torvevo.xuyong.ui.bus.bean.Station;

import java.util.List;

/**
 * Stations by name. A tap keeps the station in the search history; a screen opened to pick a
 * station (the transfer tab's start and end) hands it back as "station", otherwise the lines
 * through it open.
 */
public class BusStationListAdapter extends RecyclerView.Adapter<BusStationListAdapter.StationHolder> {
    /**
     * Held by reference, not copied; after setStationList the caller must call a notify method for
     * the change to show.
     */
    private List<Station> stationList;

    public void setStationList(List<Station> stationList) {
        this.stationList = stationList;
    }

    @NonNull
    @Override
    public StationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_station, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StationHolder holder, int position) {
        final Station station = stationList.get(position);
        holder.name.setText(station.getStationName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time is stamped before saving so the newest-first history puts this tap on
                // top; the same object, with that time, then travels in the Intent.
                station.setTime(System.currentTimeMillis());
                try {
                    new BusStationHistoryDao().addStation(station);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Context context = v.getContext();
                // getCallingActivity is non-null only when the activity was started for a result,
                // as BusChangeFragment does for its start and end picks; that fragment reads the
                // extra under the same "station" key.
                if (context instanceof Activity && ((Activity) context).getCallingActivity() != null) {
                    Activity activity = (Activity) context;
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("station", station));
                    activity.finish();
                    return;
                }
                Intent intent = new Intent(context, BusStationLineListActivity.class);
                intent.putExtra("station", station);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stationList == null ? 0 : stationList.size();
    }

    static class StationHolder extends RecyclerView.ViewHolder {
        TextView name;

        StationHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_station_name);
        }
    }
}
