/*
 * Shows playback speed choices in a RecyclerView, one row per VodVideoSpeedBean. It mirrors the
 * rate adapter: rows are inflated from the speed item layout and filled by
 * VodVideoSpeedViewHolder. A tap goes to the tracking agent, then its position goes to the
 * VodSpeedListener. Callers own the beans' select flags and must refresh the adapter after
 * changing them.
 */
package com.tj.tjplayer.video.vod.noraml.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjplayer.R;

import java.util.ArrayList;
import java.util.List;

public class VodVideoSpeedAdapter extends RecyclerView.Adapter<VodVideoSpeedViewHolder>{
    private Context mContext;
    /**
     * Stays null until addListData runs, which yields zero rows.
     */
    private List<VodVideoSpeedBean> listData;
    private VodSpeedListener mVodSpeedListener;

    public VodVideoSpeedAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces any earlier data with a copy of the argument and does not notify the adapter. A
     * null list throws.
     */
    public void addListData(List<VodVideoSpeedBean> list) {
        listData = new ArrayList<>();
        listData.addAll(list);
    }

    /**
     * Despite its name, this registers the speed listener, not a VodVideoListener.
     */
    public void setVodVideoListener(VodSpeedListener vodSpeedListener) {
        this.mVodSpeedListener = vodSpeedListener;
    }

    @NonNull
    @Override
    public VodVideoSpeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tjplayer_video_recycler_item_speed, parent, false);
        return new VodVideoSpeedViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VodVideoSpeedViewHolder vodVideoSpeedViewHolder, int position) {
        //绑定数据源
        vodVideoSpeedViewHolder.setItemData(listData.get(position));

        // The position captured here is this row's index at bind time.
        vodVideoSpeedViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if (mVodSpeedListener!=null){
                    mVodSpeedListener.onVodVideoListenter(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listData==null?0:listData.size();
    }
}
