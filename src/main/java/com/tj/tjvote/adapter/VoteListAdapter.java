/*
 * Shows a list of RainbowBean items in a RecyclerView. Rows are built by RainbowContentTypeFactory
 * and filled through BaseRainbowViewHolder. addVotes and clear change the list without notifying
 * the view, so the caller must refresh it afterwards.
 */
package com.tj.tjvote.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String TAG = VoteListAdapter.class.getSimpleName();

    private String style;

    Context mContext;
    private List<RainbowBean> votes;

    public VoteListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Creates the list on the first call, then appends; a null argument only makes sure the list
     * exists. Adding 3 items, then 2, gives 5 rows.
     */
    public void addVotes(List<RainbowBean> votes) {
        if (this.votes == null) {
            this.votes = new ArrayList<>();
        }
        if(votes!=null){
            this.votes.addAll(votes);
        }
    }

    public void clear() {
        if (votes != null) {
            votes.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the row position (see getItemViewType), so this picks that position's bean
        // to choose the holder's content and item type.
        RainbowBean rainbowBean = votes.get(viewType);
        RecyclerView.ViewHolder viewHolderContent = RainbowContentTypeFactory.getViewHolder(parent, rainbowBean.getTypeContent(), rainbowBean.getItemType());
        return viewHolderContent;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // Bound holders are never reused for other positions.
            holder.setIsRecyclable(false);
        }
        if (holder instanceof BaseRainbowViewHolder) {
            ((BaseRainbowViewHolder) holder).setItemData(votes.get(position));
        }
    }

    /**
     * Returns null before the first addVotes; an out-of-range position still throws from List.get.
     */
    public RainbowBean getItem(int position) {
        if (votes != null) {
            return votes.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return votes != null ? votes.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row gets its own view type, which onCreateViewHolder uses as the index of the row's
        // bean.
        return position;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
