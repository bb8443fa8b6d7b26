/*
 * Adds no views or logic: all binding comes from AdColumnViewHolder.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.content.Context;
import android.view.View;

/**
 * The column's top (focus) contents over a list: a turning banner whose badge and title follow
 * the page, and a tap opens the content. It binds like the ad banner row (AdColumnViewHolder), so
 * the header layouts carry that row's views.
 */
public class TopViewHolder extends AdColumnViewHolder {

    /**
     * Only the view is passed to the base class.
     */
    public TopViewHolder(View view, Context context) {
        super(view);
    }
}
