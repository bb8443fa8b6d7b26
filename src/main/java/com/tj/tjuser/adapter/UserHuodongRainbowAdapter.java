/*
 * Feeds a list of RainbowBean items into a RecyclerView, delegating view creation to
 * RainbowContentTypeFactory and binding to BaseRainbowViewHolder.setItemData. Because every
 * position has its own view type, a holder is built for exactly one item and never reused for
 * another. addContents, clear and add change the list without notifying RecyclerView.
 */
package com.tj.tjuser.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserHuodongRainbowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RainbowBean> list;
    private Context context;

    public UserHuodongRainbowAdapter(Context context, List<RainbowBean> list) {
        this.context = context;
        this.list = list;
    }

    // The view type is the item position, so onCreateViewHolder can look up the item
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // i is the view type, which equals the position, so it indexes the list directly; for
        // position 3 the factory gets item 3's content type and item type.
        return RainbowContentTypeFactory.getViewHolder(viewGroup, list.get(i).getTypeContent(), list.get(i).getItemType());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder myViewHolder, int i) {
        if (null != myViewHolder) {
            // Marking bound holders non-recyclable keeps RecyclerView from putting them back in
            // its pool.
            myViewHolder.setIsRecyclable(false);
        }
        // Holders that are not BaseRainbowViewHolder are left unbound.
        if (myViewHolder instanceof BaseRainbowViewHolder) {
            BaseRainbowViewHolder baseRainbowViewHolder = (BaseRainbowViewHolder) myViewHolder;
            baseRainbowViewHolder.setItemData(list.get(i));
        }

    }


    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }


    public void addContents(List<RainbowBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (list != null) {
            this.list.addAll(list);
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


}
