/* Stand-in for the SmartRefreshLayout 1.1.x library (not served here): one listener for both
 * refresh and load-more, set with SmartRefreshLayout.setOnRefreshLoadMoreListener. */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
