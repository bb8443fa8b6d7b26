/*
 * Gives list adapters one inflater, built from their context at construction, so subclasses can
 * inflate rows without fetching it each time.
 */
package com.torvevo.xuyong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * A list adapter that keeps its context and a layout inflater for the item views of subclasses.
 */
public abstract class MyBaseAdapter extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;

    public MyBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
}
