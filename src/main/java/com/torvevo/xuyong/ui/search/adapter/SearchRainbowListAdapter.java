/*
 * Shows search results as mixed rainbow cards in a RecyclerView. RainbowContentTypeFactory picks a
 * view holder from each bean's content type and item type. Because getItemViewType returns the
 * position itself, onCreateViewHolder can use its view-type argument as a list index. Each bound
 * BaseRainbowViewHolder receives this adapter, the base adapter's small-video helper and its
 * builder, and then its bean.
 */
package com.torvevo.xuyong.ui.search.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchRainbowListAdapter extends BaseRainbowAdapter {
    public static final String TAG = SearchRainbowListAdapter.class.getSimpleName();
    private Context context;
    private List<RainbowBean> list;

    public SearchRainbowListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, creating the list on first use. A null argument only makes
     * sure the list exists. Callers must notify the adapter afterwards.
     */
    public void addContents(List<RainbowBean> contents) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (contents != null) {
            list.addAll(contents);
        }
    }

    public void clear() {
        if (list != null) {
            list.clear();
        }
    }

    public void add(RainbowBean rainbowBean) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(rainbowBean);
    }

    @Override
    public int getItemViewType(int position) {

       // Every position is its own view type, so positions 0 and 5 never share a holder pool.
       // onCreateViewHolder relies on this when it indexes list with i.
       return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return RainbowContentTypeFactory.getViewHolder(viewGroup, list.get(i).getTypeContent(), list.get(i).getItemType());
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder != null) {
            // Marking holders non-recyclable keeps each bound card from being reused for another
            // position.
            viewHolder.setIsRecyclable(false);
        }
        if (viewHolder instanceof BaseRainbowViewHolder) {
            ((BaseRainbowViewHolder) viewHolder).setAdapter(this);
            ((BaseRainbowViewHolder) viewHolder).setSmallVideoHelper(getSmallVideoHelper());
            ((BaseRainbowViewHolder) viewHolder).setGsySmallVideoHelperBuilder(getGsySmallVideoHelperBuilder());
            ((BaseRainbowViewHolder) viewHolder).setItemData(list.get(i));
        }
    }

    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return (list != null ? list.size() : 0);
    }
}
