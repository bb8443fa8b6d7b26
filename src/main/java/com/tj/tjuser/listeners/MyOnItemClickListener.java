/*
 * Single callback for a list item click, giving the clicked view and its position.
 */
package com.tj.tjuser.listeners;

import android.view.View;

/**
 * 通用item监听
 */

public interface MyOnItemClickListener {
    void onItemClick(View clickView, int positin);
}
