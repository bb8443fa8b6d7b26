/*
 * Binds a list of channel beans to rows that show each channel's name and circular image. A tap on
 * a row is reported to an optional listener with the row's position. The adapter keeps the
 * caller's list by reference, so the removal and clear methods change that same list. Removing an
 * item refreshes the whole view, but clearing leaves the refresh to the caller.
 */
package com.tj.tjmediasub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaROrSubFreChannelBean;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.List;

public class MediaSubFollowHListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Stored as passed in, not copied; code outside that still holds the list sees every removal
     * and clear made here.
     */
    private List<MediaROrSubFreChannelBean.ListBean> mList;
    private MyOnItemClickListener mOnItemClickListener;

    public MediaSubFollowHListAdapter(Context context, List<MediaROrSubFreChannelBean.ListBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.tjmedia_mysub_follow_item_layout, null);

        return new MediaSubFollowHListAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // The null check covers null elements inside the list; a null list never gets here,
        // because getItemCount then reports zero rows.
        MediaROrSubFreChannelBean.ListBean mediaNewestListBean = getItem(position);
        if (mediaNewestListBean == null) {
            return;
        }

        if (viewHolder != null) {
            // A new listener replaces the old one on each bind. It reports the position captured
            // at this bind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                    }
                }
            });
        }

        if (viewHolder instanceof ViewHolder) {
            ((ViewHolder) viewHolder).setDate(mediaNewestListBean);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView binds no rows.
        return mList != null ? mList.size() : 0;
    }

    public MediaROrSubFreChannelBean.ListBean getItem(int position) {
        // Returns null only when the list itself is null; an out-of-range position still throws
        // from List.get.
        return mList != null ? mList.get(position) : null;
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        private TextView title;
        private TextView media_info;
        private ImageView photo;
        public TextView subState;


        public ViewHolder(@NonNull View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.channel_title);
            photo = (ImageView) view.findViewById(R.id.channel_img);
            subState = (TextView) view.findViewById(R.id.channel_sub);


        }

        public void setDate(MediaROrSubFreChannelBean.ListBean mediaNewestListBean) {
            title.setText(mediaNewestListBean.getName());
            GlideUtils.loadCircleImage(photo, mediaNewestListBean.getLconImagePath());
        }
    }

    /**
     * Removes the first element equal to the argument and does nothing if there is none.
     * notifyDataSetChanged then rebinds every row, because the index of the removed item is not
     * known here.
     */
    public void notifyDataSetRemove(MediaROrSubFreChannelBean.ListBean mediaNewestList) {
        if (mList != null) {
            mList.remove(mediaNewestList);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the caller must refresh the view after clearing.
     */
    public void clearList() {
        if (mList != null && mList.size() > 0) {
            mList.clear();
        }
    }

    public void setmOnItemClickListener(MyOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
