/*
 * Feeds RainbowBean items to holders built by RainbowContentTypeFactory. Each item's position is
 * used as its view type, so onCreateViewHolder can find the bean a holder is for. Every bound
 * BaseRainbowViewHolder receives this adapter, the small-video helper and its builder from
 * BaseRainbowAdapter, and then its bean. The list passed to the constructor is kept as given.
 */
package com.torvevo.xuyong.ui.liveroom.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import java.util.List;

/**
 * <h1>描述：</h1>会场 列表----不带标题
 */
public class LiveRainbowListAdapter extends BaseRainbowAdapter {

    public static final String TAG = LiveRainbowListAdapter.class.getSimpleName();

    private List<RainbowBean> list;
    private Context context;

    public LiveRainbowListAdapter(Context context, List<RainbowBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        Log.i(getClass().getSimpleName(), "getItemViewType" + position);
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i(getClass().getSimpleName(), "onCreateViewHolder" + viewType);
        // The viewType is an index into the list, so a list change that shifts positions changes
        // which bean picks the holder.
        RecyclerView.ViewHolder holder = RainbowContentTypeFactory.getViewHolder(parent, list.get(viewType).getTypeContent(), list.get(viewType).getItemType());
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.i(getClass().getSimpleName(), "onBindViewHolder" + position);
        // With recycling disabled, each holder stays with the one position whose bean created it.
        if (holder != null) {
            holder.setIsRecyclable(false);
        }
        // The helpers are set before setItemData, so the holder already has them when it binds its
        // bean.
        if (holder instanceof BaseRainbowViewHolder) {
            ((BaseRainbowViewHolder) holder).setAdapter(this);
            ((BaseRainbowViewHolder) holder).setSmallVideoHelper(getSmallVideoHelper());
            ((BaseRainbowViewHolder) holder).setGsySmallVideoHelperBuilder(getGsySmallVideoHelperBuilder());
            ((BaseRainbowViewHolder) holder).setItemData(list.get(position));
        }
    }


    public Object getItem(int position) {
        Log.e("kl", "" + list.size());
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        Log.e("kl", "" + (list != null ? list.size() : 0));
        if (list != null) {
            return list.size();
        }

        return 0;
    }

}
