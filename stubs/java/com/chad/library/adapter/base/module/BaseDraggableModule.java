/* Stand-in for the BaseRecyclerViewAdapterHelper 3.0.x library (not served here): drag-to-reorder state of an
 * adapter. DragAndSwipeCallback reports the drag steps here; moves reorder the adapter's data list. */
package com.chad.library.adapter.base.module;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.Collections;
import java.util.List;

/**
 * The library's module builds its own DragAndSwipeCallback and ItemTouchHelper and attaches them
 * to the RecyclerView; this stub only holds the drag state, so the caller has to make the
 * ItemTouchHelper with a DragAndSwipeCallback and attach it.
 */
public class BaseDraggableModule {
    private final BaseQuickAdapter<?, ?> baseQuickAdapter;
    private boolean dragEnabled;
    private boolean dragging;
    private OnItemDragListener onItemDragListener;

    public BaseDraggableModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        this.baseQuickAdapter = baseQuickAdapter;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setOnItemDragListener(OnItemDragListener onItemDragListener) {
        this.onItemDragListener = onItemDragListener;
    }

    /** Data index of the holder's row, or -1 for a header / empty row or a stale holder. */
    public int getViewHolderPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        position -= baseQuickAdapter.getHeaderLayoutCount();
        return position >= 0 && position < baseQuickAdapter.getData().size() ? position : -1;
    }

    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        dragging = true;
        if (onItemDragListener != null) {
            onItemDragListener.onItemDragStart(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    /** Moves the dragged item to the target's place in the data list and tells the adapter. */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = getViewHolderPosition(source);
        int to = getViewHolderPosition(target);
        if (from < 0 || to < 0) {
            return;
        }
        List<?> data = baseQuickAdapter.getData();
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        baseQuickAdapter.notifyItemMoved(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        if (onItemDragListener != null) {
            onItemDragListener.onItemDragMoving(source, from, target, to);
        }
    }

    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (!dragging) {
            return;
        }
        dragging = false;
        if (onItemDragListener != null) {
            onItemDragListener.onItemDragEnd(viewHolder, getViewHolderPosition(viewHolder));
        }
    }
}
