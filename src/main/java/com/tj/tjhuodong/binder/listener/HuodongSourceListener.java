/*
 * Callbacks to delete a source by position and id, or add one.
 */
package com.tj.tjhuodong.binder.listener;

public interface HuodongSourceListener {
    public void onDelSourceListener(int position, String id);

    public void onAddSourceListener(int position);
}
