/* Stand-in for the SmartRefreshLayout 1.1.x library (not served here): the 1.x RefreshHeader type,
 * the served 2.x RefreshHeader interface under its old name, so a 1.x header can be set on the
 * layout with setRefreshHeader. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
