/*
 * Shows a list of ColumnBean entries that the caller passes in; the adapter keeps that same list,
 * so onMove reorders the caller's list directly. The edit flag decides both whether the mark shows
 * and which listener method a tap calls. The selected column is matched through ColumnBean.equals.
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
 * The subscribed columns of the column edit screen, in tab order. Out of edit mode a tap opens the
 * column; in edit mode each item shows a delete mark, a tap removes it, and items can be dragged
 * (onMove). The column on show when the screen opened is marked.
 */
public class MyColumnAdapter extends RecyclerView.Adapter<MyColumnAdapter.ViewHolder> {

    public interface EditItemClickListener {
        void itemClick(int position, ColumnBean columnBean);

        void itemDeleteClick(int position, ColumnBean columnBean);
    }

    private final Context context;
    private final List<ColumnBean> list;
    private final ColumnBean selectColumn;
    private final EditItemClickListener listener;
    private boolean edit;

    public MyColumnAdapter(Context context, List<ColumnBean> list, ColumnBean selectColumn, EditItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.selectColumn = selectColumn;
        this.listener = listener;
    }

    /**
     * Only stores the flag; taps follow it at once because they read it when they happen, but rows
     * already bound keep their old mark until the caller triggers a rebind, e.g. with
     * notifyDataSetChanged.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    /** Moves the column at from to to (a drag), keeping the others in order. */
    public void onMove(int from, int to) {
        // Out-of-range or equal positions do nothing, so a stray drag callback cannot throw.
        if (from < 0 || to < 0 || from >= list.size() || to >= list.size() || from == to) {
            return;
        }
        // Removing first shifts later items down, which lands the item at to: from [A,B,C,D],
        // moving 0 to 2 gives [B,C,A,D], and moving 3 to 1 gives [A,D,B,C].
        list.add(to, list.remove(from));
        notifyItemMoved(from, to);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_column_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ColumnBean columnBean = list.get(position);
        holder.name.setText(columnBean.getColumnName());
        holder.name.setSelected(columnBean.equals(selectColumn));
        holder.mark.setImageResource(R.drawable.column_edit_delete);
        holder.mark.setVisibility(edit ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not taken from the bind, because moves and
                // removals change it without rebinding; a negative value means the row is leaving
                // the list.
                int pos = holder.getAdapterPosition();
                if (pos < 0 || listener == null) {
                    return;
                }
                if (edit) {
                    listener.itemDeleteClick(pos, list.get(pos));
                } else {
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
