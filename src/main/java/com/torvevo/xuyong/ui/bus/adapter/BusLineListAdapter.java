/*
 * Shows bus lines as a code row with a first-to-last row. A tap stamps the line with the current
 * time, saves it through BusLineHistoryDao and opens BusLineDetailActivity with it. LineHolder is
 * public and static so the other bus adapters can reuse the row, and its bind fills both texts
 * from a BusLine.
 */
package com.torvevo.xuyong.ui.bus.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.db.BusLineHistoryDao;
import com.torvevo.xuyong.ui.bus.BusLineDetailActivity;
import com.torvevo.xuyong.ui.bus.bean.BusLine;

import java.util.List;

/**
 * Lines (code and terminals). A tap keeps the line in the search history and opens its stops.
 */
public class BusLineListAdapter extends RecyclerView.Adapter<BusLineListAdapter.LineHolder> {
    private List<BusLine> busLinelist;

    public void setBusLinelist(List<BusLine> busLinelist) {
        this.busLinelist = busLinelist;
    }

    @NonNull
    @Override
    public LineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_line, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LineHolder holder, int position) {
        final BusLine line = busLinelist.get(position);
        holder.bind(line);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time is set on the same object the list holds, before saving, so the saved
                // record carries the time of the tap.
                line.setTime(System.currentTimeMillis());
                // A failed save is only printed, so the detail screen opens whether or not the
                // history write works.
                try {
                    new BusLineHistoryDao().addBusLine(line);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(v.getContext(), BusLineDetailActivity.class);
                // Passed under the key bus, the same key the other bus adapters use for their own
                // extras.
                intent.putExtra("bus", line);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return busLinelist == null ? 0 : busLinelist.size();
    }

    /** A line row: its code and "first → last". Also used by BusAllStationsListAdapter. */
    public static class LineHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private, so BusChangeSearchLineListAdapter in this package can set these texts
         * directly instead of calling bind.
         */
        TextView lineCode;
        TextView lineWay;

        /**
         * Public, so adapters outside this class can build it on their own inflated item_bus_line
         * views.
         */
        public LineHolder(View itemView) {
            super(itemView);
            lineCode = itemView.findViewById(R.id.tv_line_code);
            lineWay = itemView.findViewById(R.id.tv_line_way);
        }

        /**
         * Package-private, so only adapters in this package can call it.
         */
        void bind(BusLine line) {
            // Line code 1 reads 1路. A null code reads null路, because string concatenation turns
            // null into that text.
            lineCode.setText(line.getLineCode() + "路");
            lineWay.setText(line.getFirstStation() + " → " + line.getLastStation());
        }
    }
}
