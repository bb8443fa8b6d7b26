/*
 * Holds the three image and name slot pairs of one row layout. Each view is looked up once by id,
 * so YueDuListAdapter can clear and fill slots 1 to 3 on every bind without searching the view
 * tree again. Suffix _1, _2 and _3 correspond to positions 0, 1 and 2 of a row's inner list.
 */
package com.torvevo.xuyong.ui.yuedu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;

class YueDuViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageBookGrid1;
    public TextView textName1;
    public ImageView imageBookGrid2;
    public TextView textName2;
    public ImageView imageBookGrid3;
    public TextView textName3;

    public YueDuViewHolder(View itemView) {
        super(itemView);
        imageBookGrid1 = (ImageView) itemView.findViewById(R.id.image_book_grid_1);
        imageBookGrid2 = (ImageView) itemView.findViewById(R.id.image_book_grid_2);
        imageBookGrid3 = (ImageView) itemView.findViewById(R.id.image_book_grid_3);
        textName1 = (TextView) itemView.findViewById(R.id.text_name_1);
        textName2 = (TextView) itemView.findViewById(R.id.text_name_2);
        textName3 = (TextView) itemView.findViewById(R.id.text_name_3);
    }
}
