/*
 * Shows Content titles in a RecyclerView, one cell per item, built from serach_gridview_item. Each
 * cell's title view carries its Content as a tag. If a listener was set before the cell was
 * created, clicks on the title go to that shared SearchActivity.ListClickListener. Each created
 * row also writes its measured height into a field that the owner reads through getItemHeight.
 */
package com.torvevo.xuyong.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.search.activity.SearchActivity;

import java.util.List;

public class SearchGridAdapter extends RecyclerView.Adapter{

    private LayoutInflater inflater;
    private List<Content> keywords;
    private SearchActivity.ListClickListener onClistener;

    /**
     * Stores the caller's list reference without copying it, so the caller must notify the adapter
     * after changing that list.
     */
    public void setKeywords(List<Content> keywords) {
        this.keywords = keywords;
    }

    /**
     * Call this before the RecyclerView creates its holders. Each holder reads the listener only
     * in its constructor, so holders made earlier get no click listener.
     */
    public void setOnClistener(SearchActivity.ListClickListener onClistener) {
        this.onClistener = onClistener;
    }

    /**
     * Overwritten on every pre-draw of any row, so it holds the most recently measured height, and
     * stays 0 until the first row is drawn.
     */
    private int itemHeight;
    public int getItemHeight() {
        return itemHeight;
    }

    public SearchGridAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate( R.layout.serach_gridview_item,null);
        return  new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        Content keyWord = keywords.get(position);
        // The tag puts the bound item on the clicked view, and it is replaced each time a reused
        // holder is rebound.
        viewHolder.title.setTag(keyWord);

        viewHolder.title.setText(keyWord.getTitle());
    }

    @Override
    public int getItemCount() {
        return keywords != null? keywords.size(): 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView title;

        public ViewHolder(final View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.keyword_title);

            itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Runs before every draw of this row, so the value follows later size changes.
                    // Returning true lets the draw go ahead.
                    itemHeight = itemView.getMeasuredHeight();
                    return true;
                }
            });

            if(onClistener != null){
                title.setOnClickListener(onClistener);
            }
        }
    }
}
