/*
 * Reports a row tap together with the tapped view and its position.
 */
package com.tj.tjhuodong.view;

import android.view.View;

/**
 * Row taps of the detail page's lists.
 */
public interface MyOnItemClickListener {
    void onItemClick(View v, int position);
}
