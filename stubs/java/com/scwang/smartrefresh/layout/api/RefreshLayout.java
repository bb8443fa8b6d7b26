/* Stand-in for the SmartRefreshLayout 1.1.x library (not served here): the 1.x RefreshLayout type
 * handed to the 1.x listener callbacks. It is the served 2.x RefreshLayout interface, so
 * finishRefresh, finishLoadMore and the other calls go to the 2.x kernel. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
