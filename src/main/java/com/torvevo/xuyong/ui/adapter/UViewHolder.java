/*
 * Keeps one row view with its row, so an adapter can reach the row's children again without
 * inflating it.
 */
package com.torvevo.xuyong.ui.adapter;

import android.view.View;

/**
 * Holder of one item view of a list adapter (the base of the older list rows such as
 * MybaoliaoViewHolder).
 */
public class UViewHolder {
    public final View itemView;

    public UViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
