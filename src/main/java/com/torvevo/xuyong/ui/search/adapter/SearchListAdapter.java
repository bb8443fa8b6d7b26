/*
 * Lists KeyWord entries in a RecyclerView, one word per row, built from serach_listview_item. Each
 * row's title view is tagged with its KeyWord, so a click passed to the shared
 * SearchActivity.ListClickListener carries the bound entry. Each holder reads the listener once,
 * in its constructor, so setOnClistener has to be called before the first layout.
 */
package com.torvevo.xuyong.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.KeyWord;
import com.torvevo.xuyong.ui.search.activity.SearchActivity;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter{

    private LayoutInflater inflater;
    private List<KeyWord> keyWordlist;
    private SearchActivity.ListClickListener onClistener;

    /**
     * Keeps the list reference as is, so clearList empties this same list and the caller's copy
     * changes too.
     */
    public void setKeyWordlist(List<KeyWord> keyWordlist) {
        this.keyWordlist = keyWordlist;
    }

    public SearchListAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnClistener(SearchActivity.ListClickListener onClistener) {
        this.onClistener = onClistener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate( R.layout.serach_listview_item,null);
        return new ViewHolder( view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        KeyWord keyWord = keyWordlist.get( position);
        viewHolder.title.setTag(keyWord);
        viewHolder.title.setText(keyWord.getWord());
    }

    @Override
    public int getItemCount() {

        return keyWordlist != null? keyWordlist.size() : 0;
    }

    /**
     * The size check only skips clearing a list that is already empty. No change is signalled to
     * the RecyclerView, so the owner must notify it.
     */
    public void clearList() {
        if(keyWordlist != null && keyWordlist.size() > 0) {
            keyWordlist.clear();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView title;

        public ViewHolder(final View view) {
            super(view);
            title = view.findViewById( R.id.title);

            if(onClistener != null){
                title.setOnClickListener(onClistener);
            }
        }
    }
}
