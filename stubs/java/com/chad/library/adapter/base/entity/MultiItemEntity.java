/* Stand-in for the BaseRecyclerViewAdapterHelper 3.0.x library (not served here): a row model that names its own view type. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
