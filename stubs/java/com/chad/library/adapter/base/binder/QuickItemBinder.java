/* Stand-in for the BaseRecyclerViewAdapterHelper 3.0.x library (not served here): draws the rows of one item
 * class inside a BaseBinderAdapter from a layout resource. */
package com.chad.library.adapter.base.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The library's QuickItemBinder extends BaseItemBinder, which also offers child click ids,
 * onChildClick and long-click hooks; this stub has only the whole-row onClick.
 */
public abstract class QuickItemBinder<T> {
    private BaseBinderAdapter adapter;

    public abstract int getLayoutId();

    public abstract void convert(BaseViewHolder holder, T data);

    /** Partial bind for notifyItemChanged(position, payload); does nothing unless overridden. */
    public void convert(BaseViewHolder holder, T data, List<?> payloads) {
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new BaseViewHolder(view);
    }

    /** The row was clicked and the adapter has no OnItemClickListener; position is the data index. */
    public void onClick(BaseViewHolder holder, View view, T data, int position) {
    }

    /** Called by BaseBinderAdapter.addItemBinder. */
    public void setAdapter(BaseBinderAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseBinderAdapter getAdapter() {
        if (adapter == null) {
            throw new IllegalStateException("Binder is not added to a BaseBinderAdapter");
        }
        return adapter;
    }

    /** Context of the RecyclerView the adapter is attached to. */
    public Context getContext() {
        return getAdapter().getContext();
    }
}
