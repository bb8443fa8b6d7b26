/* Stand-in for the BaseRecyclerViewAdapterHelper 3.0.x library (not served here): an adapter whose rows are
 * drawn by BaseItemProviders, picked by the view type getItemType() gives each row. */
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseProviderMultiAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private final SparseArray<BaseItemProvider<T>> providers = new SparseArray<>();

    public BaseProviderMultiAdapter(List<T> data) {
        super(0, data);
    }

    /** View type of the row at this data index; must match a provider's getItemViewType(). */
    protected abstract int getItemType(List<? extends T> data, int position);

    public void addItemProvider(BaseItemProvider<T> provider) {
        provider.setAdapter(this);
        providers.put(provider.getItemViewType(), provider);
    }

    private BaseItemProvider<T> getProvider(int viewType) {
        BaseItemProvider<T> provider = providers.get(viewType);
        if (provider == null) {
            throw new IllegalStateException("No provider for view type " + viewType + "; call addItemProvider() first");
        }
        return provider;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItemType(getData(), position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return getProvider(viewType).onCreateViewHolder(parent, viewType);
    }

    /**
     * The library also forwards the payload form of convert to the row's provider; this stub does
     * not override it, so a payload bind reaches the base method, which does nothing.
     */
    @Override
    protected void convert(BaseViewHolder holder, T item) {
        getProvider(holder.getItemViewType()).convert(holder, item);
    }

    @Override
    boolean handlesItemClicks() {
        return true;
    }

    /** The OnItemClickListener when there is one, else the row's provider. */
    @Override
    void dispatchItemClick(BaseViewHolder holder, View view, int position) {
        if (getOnItemClickListener() != null) {
            super.dispatchItemClick(holder, view, position);
        } else {
            getProvider(holder.getItemViewType()).onClick(holder, view, getData().get(position), position);
        }
    }
}
