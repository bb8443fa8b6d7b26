/*
 * Callback for a list item click, given the clicked view and its position.
 */
package com.tj.tjmediasub.listeners;

import android.view.View;

public interface MyOnItemClickListener {
    void onItemClick(View view, int position);
}
