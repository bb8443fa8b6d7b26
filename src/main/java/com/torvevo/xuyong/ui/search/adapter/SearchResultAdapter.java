/*
 * Lists search-result Content items in a RecyclerView. Each row is inflated from
 * item_search_result_layout and filled by SearchViewHolder.setData. Items build up through
 * setContents until clearList empties them.
 */
package com.torvevo.xuyong.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.viewholder.SearchViewHolder;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageLoaderInterface {

    private LayoutInflater inflater;
    private List<Content> contents;
    private Context context;
    public SearchResultAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Appends to the held list instead of replacing it, creating the list on the first call. For
     * example, two calls with 10 items each give 20 rows.
     */
    public void setContents( List< Content > list){
        if(contents == null){
            contents = new ArrayList<>();
        }
        contents.addAll( list);
    }

    public void clearList(){
        if(contents != null && contents.size() > 0) {
            contents.clear();
        }
    }

    /**
     * Returns the same count as getItemCount, for callers outside the RecyclerView.
     */
    public int size(){
        return contents != null? contents.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // View types come from each item's content type value. onCreateViewHolder ignores viewType
        // and always builds the same layout, so these types only separate the recycling pools.
        return contents.get( position).getTypeContent().value();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate( R.layout.item_search_result_layout,null);
        return new SearchViewHolder( view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SearchViewHolder) {
            ((SearchViewHolder) viewHolder).setData(getItem(position));
        }
    }


    /**
     * Throws for an out-of-range position once the list exists. It returns null only when no
     * contents were ever set.
     */
    public Content getItem(int position) {
        return contents != null? contents.get( position): null;
    }

    @Override
    public int getItemCount() {
        return contents!= null? contents.size() : 0;
    }

}
