/* Stand-in for the BaseRecyclerViewAdapterHelper 3.0.x library (not served here): an adapter of mixed objects
 * where each item class is drawn by the QuickItemBinder registered for it with addItemBinder(). */
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the library, addItemBinder here takes only a QuickItemBinder and no DiffUtil callback,
 * and there is no binder-level child click routing, only the item click fallback to the binder.
 */
public class BaseBinderAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private final Map<Class<?>, Integer> typeByClass = new HashMap<>();
    private final SparseArray<QuickItemBinder<Object>> binderByType = new SparseArray<>();

    public BaseBinderAdapter() {
        this(null);
    }

    public BaseBinderAdapter(List<Object> list) {
        super(0, list);
    }

    /** Items of exactly this class are drawn by the binder; the view type is the registration order. */
    @SuppressWarnings("unchecked")
    public <T> BaseBinderAdapter addItemBinder(Class<? extends T> clazz, QuickItemBinder<T> binder) {
        Integer type = typeByClass.get(clazz);
        if (type == null) {
            type = typeByClass.size();
            typeByClass.put(clazz, type);
        }
        binder.setAdapter(this);
        binderByType.put(type, (QuickItemBinder<Object>) binder);
        return this;
    }

    private QuickItemBinder<Object> getBinder(int viewType) {
        QuickItemBinder<Object> binder = binderByType.get(viewType);
        if (binder == null) {
            throw new IllegalStateException("No binder for view type " + viewType);
        }
        return binder;
    }

    @Override
    protected int getDefItemViewType(int position) {
        Class<?> clazz = getData().get(position).getClass();
        Integer type = typeByClass.get(clazz);
        if (type == null) {
            throw new IllegalStateException("No binder added for " + clazz.getName() + "; call addItemBinder() first");
        }
        return type;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return getBinder(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        getBinder(holder.getItemViewType()).convert(holder, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, List<Object> payloads) {
        getBinder(holder.getItemViewType()).convert(holder, item, payloads);
    }

    @Override
    boolean handlesItemClicks() {
        return true;
    }

    /** The OnItemClickListener when there is one, else the row's binder. */
    @Override
    void dispatchItemClick(BaseViewHolder holder, View view, int position) {
        if (getOnItemClickListener() != null) {
            super.dispatchItemClick(holder, view, position);
        } else {
            getBinder(holder.getItemViewType()).onClick(holder, view, getData().get(position), position);
        }
    }
}
