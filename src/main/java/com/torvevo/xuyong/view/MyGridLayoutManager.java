/*
 * Measures a grid to the full height of all its rows, sized from the search adapter's item height,
 * and falls back to normal grid measuring otherwise.
 */
package com.torvevo.xuyong.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.ui.search.adapter.SearchGridAdapter;

public class MyGridLayoutManager extends GridLayoutManager {
    public SearchGridAdapter gridAdapter;
    public void setAdapter(SearchGridAdapter adapter){
        this.gridAdapter = adapter;
    }
    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Example: with 7 items, 3 spans and an item height of 90, there are 7/3 = 2 full rows,
        // plus 1 for the remainder, so 3 rows of 100 (90 + 10) give a height of 300.
        if(gridAdapter != null && gridAdapter.getItemHeight() > 0){
            int widthSize = View.MeasureSpec.getSize(widthSpec);
            int itemHeight = gridAdapter.getItemHeight();
            int spaceHeight = 10;
            itemHeight = itemHeight + spaceHeight;
            int height = gridAdapter.getItemCount()/getSpanCount();
            height = gridAdapter.getItemCount() % getSpanCount() >0 ? height+1 : height;
            int heightSize = height*itemHeight;
            setMeasuredDimension(widthSize, heightSize);
        }else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }


    }
}
