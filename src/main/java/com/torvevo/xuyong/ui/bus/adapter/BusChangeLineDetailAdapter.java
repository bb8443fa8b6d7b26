/*
 * Draws each step of a transfer route as a coloured mark beside a text, with the colour chosen by
 * the step's type. The caller sets the list by reference and must refresh the adapter after
 * setting it.
 */
package com.torvevo.xuyong.ui.bus.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.bus.bean.ChangeLineDetail;

import java.util.List;

/**
 * A route's steps: start and end marks, ride and get-off rows, and the connecting line between
 * them (type 5, a mark with no text).
 */
public class BusChangeLineDetailAdapter extends RecyclerView.Adapter<BusChangeLineDetailAdapter.StepHolder> {
    /** Mark colours by type 1 ride, 2 get off, 3 start, 4 end, 5 connecting line. */
    private static final int[] MARK_COLORS = {Color.TRANSPARENT, 0xFF2E7D32, 0xFFEF6C00, 0xFF1565C0, 0xFFC62828, 0xFFBDBDBD};

    private List<ChangeLineDetail> lineDetailList;

    public void setLineDetailList(List<ChangeLineDetail> lineDetailList) {
        this.lineDetailList = lineDetailList;
    }

    @NonNull
    @Override
    public StepHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StepHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_change_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StepHolder holder, int position) {
        ChangeLineDetail detail = lineDetailList.get(position);
        // The type indexes MARK_COLORS directly. Type 3 gives 0xFF1565C0, and index 0 is
        // transparent. A type below 0 or above 5 throws ArrayIndexOutOfBoundsException.
        holder.mark.setBackgroundColor(MARK_COLORS[detail.getType()]);
        holder.text.setText(detail.getText());
    }

    @Override
    public int getItemCount() {
        // Zero until a list is set.
        return lineDetailList == null ? 0 : lineDetailList.size();
    }

    static class StepHolder extends RecyclerView.ViewHolder {
        View mark;
        TextView text;

        StepHolder(View itemView) {
            super(itemView);
            mark = itemView.findViewById(R.id.v_step_mark);
            text = itemView.findViewById(R.id.tv_step_text);
        }
    }
}
