/*
 * Shows RainbowBean items as rows with a rounded thumbnail and a title, and passes row taps to an
 * optional listener. The list passed in is kept and read directly by position, and the listener is
 * looked up at click time, so it can be set or changed after binding.
 */
package com.tj.tjbase.rainbow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class Special173ListAdapter extends RecyclerView.Adapter {
    public OnSpecialContentItemClickListener mOnSpecialContentItemClickListener;
    private List<RainbowBean> mSpecialContentList;

    /**
     * A null list is replaced with an empty one so that getItemCount returns 0. A non-null list is
     * kept by reference, so the caller's later changes show up after a notify call.
     */
    public Special173ListAdapter(List<RainbowBean> data) {
        if (data == null) {
            mSpecialContentList = new ArrayList<>();
        } else {
            mSpecialContentList = data;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecentLiveHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_special_content_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one holder type is created, so this check always passes.
        if (holder instanceof RecentLiveHolder) {
            ((RecentLiveHolder) holder).setItemData(mSpecialContentList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mSpecialContentList.size();
    }

    /**
     * The listener can be set at any time because each click reads the field.
     */
    public void setOnSpecialContentItemClickListener(OnSpecialContentItemClickListener onSpecialContentItemClickListener) {
        this.mOnSpecialContentItemClickListener = onSpecialContentItemClickListener;
    }

    /**
     * This is an inner class so that click handlers can read the adapter's current listener.
     */
    class RecentLiveHolder extends RecyclerView.ViewHolder {
        protected ImageView ivPhoto;
        protected TextView tvTitle;

        public RecentLiveHolder(View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.iv_photo);
            tvTitle = view.findViewById(R.id.tv_title);
        }

        public void setItemData(RainbowBean rainbowBean) {
            tvTitle.setText(rainbowBean.getTitle());
            // Only the first image is used; an item with no images passes an empty string to
            // GlideUtils.
            if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 4);
            } else {
                GlideUtils.loaderRoundImage("", ivPhoto, 4);
            }

            // The listener is set again on every bind, so a reused row reports the item it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackerAgent.onViewClick(view);
                    if (mOnSpecialContentItemClickListener != null) {
                        mOnSpecialContentItemClickListener.onItemClick(rainbowBean);
                    }
                }
            });
        }
    }


    /**
     * Receives the RainbowBean of the row that was tapped.
     */
    public interface OnSpecialContentItemClickListener {
        void onItemClick(RainbowBean item);
    }
}
