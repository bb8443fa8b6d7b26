/* Stand-in for the BaseRecyclerViewAdapterHelper 3.0.x library (not served here): span size of data rows in a GridLayoutManager. */
package com.chad.library.adapter.base.listener;

import androidx.recyclerview.widget.GridLayoutManager;

public interface GridSpanSizeLookup {
    /** position is the index in the adapter's data list (header row not counted). */
    int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position);
}
