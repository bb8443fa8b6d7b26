/*
 * Shows menu entries, each a title with an icon, in a RecyclerView and forwards row taps to an
 * item listener with the adapter position. The list comes from a setter rather than the
 * constructor, and the listener is copied into each holder at creation, so both should be set
 * before the list first lays out rows.
 */
package com.tj.tjuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserMuneSelectBean;
import com.tj.tjuser.listeners.MyOnItemClickListener;

import java.util.List;

public class UserMuneSimSelectAdapter extends RecyclerView.Adapter<UserMuneSimSelectAdapter.MyViewHolder> {

    private Context context;
    private List<UserMuneSelectBean> userMuneSelectBeanList;
    private MyOnItemClickListener listener;

    public UserMuneSimSelectAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list reference without notifying the adapter, so the caller must call
     * notifyDataSetChanged afterwards, and null makes the adapter empty.
     */
    public void setUserMuneSelectBeanList(List<UserMuneSelectBean> userMuneSelectBeanList) {
        this.userMuneSelectBeanList = userMuneSelectBeanList;
    }

    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View root = LayoutInflater.from(context).inflate(R.layout.tjuser_mine_sim_mune_hview_item, parent, false);
        // The listener current at this moment is the one this holder keeps.
        MyViewHolder myViewHolder = new MyViewHolder(root, listener);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (userMuneSelectBeanList != null) {
            UserMuneSelectBean userMuneSelectBean = userMuneSelectBeanList.get(position);
            holder.tvTitle.setText(userMuneSelectBean.getTitle());
            // Only a positive resource id is applied. For zero or below, the icon view keeps
            // whatever image it already had, whether from the layout or from an earlier bind of a
            // recycled row.
            int resId = userMuneSelectBean.getResIdByMipmap();
            if (resId > 0) {
                holder.ivIcon.setImageResource(resId);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (userMuneSelectBeanList != null) {
            return userMuneSelectBeanList.size();
        }
        return 0;
    }

    /**
     * Gives null for a null or empty list instead of throwing, but a position past the end of a
     * non-empty list still throws.
     */
    public UserMuneSelectBean getItem(int position) {
        if (userMuneSelectBeanList != null && userMuneSelectBeanList.size() > 0) {
            return userMuneSelectBeanList.get(position);
        }
        return null;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle;
        ImageView ivIcon;

        MyOnItemClickListener myOnItemClickListener;

        public MyViewHolder(View root, MyOnItemClickListener listener) {
            super(root);

            myOnItemClickListener = listener;

            tvTitle = root.findViewById(R.id.tv_userhtitle);
            ivIcon = root.findViewById(R.id.ic_userhicon);

            root.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Tracking is recorded before the listener runs, and no listener means the tap is only
            // tracked.
            AutoTrackerAgent.onViewClick(v);
            if (myOnItemClickListener != null) {
                myOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
