/*
 * Binds rainbow list items for specials on top of the news rainbow adapter.
 */
package com.torvevo.xuyong.ui.special.newtemplate;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.ui.news.adapter.NewsRainbowListAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

/**
 *  已过时
 */
@Deprecated
public class NewsSpecialRainbowListAdapter extends NewsRainbowListAdapter {

    public NewsSpecialRainbowListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.i(this.getClass().getSimpleName(), "onBindViewHolder"+  position);
        if (holder != null) {
            // A holder marked non-recyclable is not reused for other positions, so each item keeps
            // its own view.
            holder.setIsRecyclable(false);
        }
        if (holder instanceof BaseRainbowViewHolder) {
            BaseRainbowViewHolder tempHolder = (BaseRainbowViewHolder) holder;
            tempHolder.setAdapter(this);
            // The holder gets this adapter and the item at the same position in getTotalList, cast
            // to RainbowBean; holders of other types are left unbound here.
            tempHolder.setItemData((RainbowBean) getTotalList().get(position));
        }
    }



}
