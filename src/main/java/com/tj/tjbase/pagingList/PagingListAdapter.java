/*
 * Connects RecyclerView to a screen's PagingListViewInterface by forwarding every adapter call, so
 * the screen keeps the rows and holders and the adapter keeps nothing beyond that reference. When
 * attached to a grid, it also installs a span lookup that sizes each cell from its view type.
 */
package com.tj.tjbase.pagingList;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter whose rows come from a PagingListViewInterface: count, view types, holders and binding
 * are all the interface's. In a grid, each row takes getItemSpanCountFormItemType(its view type)
 * columns.
 */
public class PagingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final PagingListViewInterface pagingListViewInterface;

    public PagingListAdapter(PagingListViewInterface pagingListViewInterface) {
        this.pagingListViewInterface = pagingListViewInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return pagingListViewInterface.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        pagingListViewInterface.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return pagingListViewInterface.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return pagingListViewInterface.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The lookup is installed only when the grid is already the layout manager at attach time;
        // a linear list gets no lookup.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // getItemViewType here is this adapter's method, so the span follows the same
                    // view type the row is bound with.
                    int span = pagingListViewInterface.getItemSpanCountFormItemType(getItemViewType(position));
                    // Out-of-range sizes would make GridLayoutManager throw; take the whole row.
                    if (span <= 0 || span > gridLayoutManager.getSpanCount()) {
                        // For example, with 3 columns a span of 0 or 4 gives 3, while 2 stays 2.
                        return gridLayoutManager.getSpanCount();
                    }
                    return span;
                }
            });
        }
    }
}
