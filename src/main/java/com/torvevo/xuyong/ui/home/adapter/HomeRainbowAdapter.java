/*
 * Adapts a list of rainbow items to holders. Each position is its own view type, so
 * onCreateViewHolder looks up the item by that index and asks the content type factory for a
 * holder. Binding gives each holder this adapter, the video helper and builder from the base
 * class, and its item.
 */
package com.torvevo.xuyong.ui.home.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowHomeContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeRainbowAdapter extends BaseRainbowAdapter {
    private List<RainbowBean> list = new ArrayList<>();

    /**
     * A null list is ignored and the current items are kept; otherwise the entries are copied into
     * this adapter's own list. No change is signalled here.
     */
    public void setDataList(List<RainbowBean> list) {
        if(list!=null){
            this.list.clear();
            this.list.addAll(list);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // i is the view type, which equals the position because of getItemViewType.
        return RainbowHomeContentTypeFactory.getViewHolder(viewGroup,list.get(i).getItemColumnType(), list.get(i).getTypeContent(), list.get(i).getItemType());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder!=null){
            // Holders are never recycled, so each keeps its item and video state.
            viewHolder.setIsRecyclable(false);
        }
        if(viewHolder instanceof BaseRainbowViewHolder){
            BaseRainbowViewHolder holder = (BaseRainbowViewHolder)viewHolder;
            holder.setAdapter(this);
            holder.setSmallVideoHelper(getSmallVideoHelper());
            holder.setGsySmallVideoHelperBuilder(getGsySmallVideoHelperBuilder());
            holder.setItemData(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives every position its own view type, so the factory receives the item at that index.
        return position;
    }

}
