/*
 * Shows the caller's list of ColumnBean entries, kept by reference, each with an add mark shown
 * only while edit is on. Taps reach the listener only in edit mode; outside it they are ignored.
 */
package com.torvevo.xuyong.ui.composite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.ColumnBean;

import java.util.List;

/**
 * The columns not subscribed, on the column edit screen. In edit mode each shows an add mark and a
 * tap hands it to the listener (which moves it to the subscribed list).
 */
public class OtherColumnAdapter extends RecyclerView.Adapter<OtherColumnAdapter.ViewHolder> {

    public interface ItemClickListener {
        void itemClick(int position, ColumnBean columnBean);
    }

    private final Context context;
    private final List<ColumnBean> list;
    private final ItemClickListener listener;
    private boolean edit;

    public OtherColumnAdapter(Context context, List<ColumnBean> list, ItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    /**
     * Taps read the flag when they happen, so they follow it at once, but bound rows keep their
     * mark until a notify call rebinds them.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_column_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Unlike the subscribed list, no item here is marked as selected.
        holder.name.setText(list.get(position).getColumnName());
        holder.mark.setImageResource(R.drawable.column_edit_add);
        holder.mark.setVisibility(edit ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time since removals shift positions without rebinding; a negative
                // position means the row is being removed, and the tap is dropped.
                int pos = holder.getAdapterPosition();
                if (edit && pos >= 0 && listener != null) {
                    listener.itemClick(pos, list.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView mark;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_column_name);
            mark = itemView.findViewById(R.id.iv_column_mark);
        }
    }
}
