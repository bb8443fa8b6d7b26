/*
 * Callback contract for opening a service detail by its service id.
 */
package com.torvevo.xuyong.ui.find;

public interface AppFindServiceDetailInteface {
    void openServiceDetailCallback(int sid);
}
