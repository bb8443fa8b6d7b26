/* Stand-in for the BaseRecyclerViewAdapterHelper 3.0.x library (not served here): draws the rows of one view
 * type inside a BaseProviderMultiAdapter from a layout resource. */
package com.chad.library.adapter.base.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class BaseItemProvider<T> {
    private BaseProviderMultiAdapter<T> adapter;
    /** The library's public lateinit property (a field to Java): the context of the rows made. */
    public Context context;

    public abstract int getItemViewType();

    public abstract int getLayoutId();

    public abstract void convert(BaseViewHolder helper, T data);

    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new BaseViewHolder(view);
    }

    /** The row was clicked and the adapter has no OnItemClickListener; position is the data index. */
    public void onClick(BaseViewHolder helper, View view, T data, int position) {
    }

    /** Called by BaseProviderMultiAdapter.addItemProvider. */
    public void setAdapter(BaseProviderMultiAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /** Context of the RecyclerView the adapter is attached to. */
    public Context getContext() {
        if (adapter == null) {
            throw new IllegalStateException("Provider is not added to a BaseProviderMultiAdapter");
        }
        return adapter.getContext();
    }
}
