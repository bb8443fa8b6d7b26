/*
 * Holder that only wraps the given view; it binds no data itself.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
