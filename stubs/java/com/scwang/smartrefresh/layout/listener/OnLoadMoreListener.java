/* Stand-in for the SmartRefreshLayout 1.1.x library (not served here): the 1.x load-more listener,
 * called by the 1.x SmartRefreshLayout with itself as the 1.x RefreshLayout. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
