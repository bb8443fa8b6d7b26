/* Stand-in for the BaseRecyclerViewAdapterHelper 3.0.x library (not served here): called when a data row is clicked. */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    /** position is the index in the adapter's data list (header row not counted). */
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
