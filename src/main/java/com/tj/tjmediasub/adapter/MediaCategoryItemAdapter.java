/*
 * Shows a list of category names in a RecyclerView, colouring the checked category with the skin's
 * theme colour and the others black. onCreateViewHolder inflates a row and hands the adapter's
 * context to a holder. onBindViewHolder wires a click handler that logs the click through the
 * tracker and forwards the bound position to the listener given to setmOnItemClickListener, then
 * lets the holder paint the bean. The adapter keeps a reference to the caller's list, so changes
 * to that list appear only after the caller notifies the adapter.
 */
package com.tj.tjmediasub.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaSelfCategoryBean;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.List;

public class MediaCategoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // list 数据
    private List<MediaSelfCategoryBean> mList;
    /**
     * Context whose resources supply the black colour for unchecked rows; it is passed to every
     * holder.
     */
    private Context context;

    public MediaCategoryItemAdapter(Context context, List<MediaSelfCategoryBean> list) {
        this.context=context;
        mList = list;
    }
    /*
     * 点击事件
     */
    private MyOnItemClickListener mOnItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.tjmedia_category_item, parent, false);
        MediaCategoryViewHolder vh = new MediaCategoryViewHolder(layout, context);
        return vh;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The click handler captures the position as it was at bind time, and the listener
        // receives that value.
        final MediaSelfCategoryBean bean = mList.get(position);
        if (holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackerAgent.onViewClick(view);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                }
            });
        }
        if (holder instanceof MediaCategoryViewHolder) {
            MediaCategoryViewHolder channelHolder = (MediaCategoryViewHolder) holder;
            channelHolder.onBind(bean);
        }
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return mList == null ? 0 : mList.size();
    }

    // 点击事件接口
    public void setmOnItemClickListener(MyOnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    class MediaCategoryViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        private TextView title_colunm;

        public MediaCategoryViewHolder(View itemView, Context context) {
            super(itemView);
            mContext = context;
            title_colunm = (TextView) itemView.findViewById(R.id.channel_title);
        }

        public void onBind(MediaSelfCategoryBean bean) {
            // Checked rows take the theme colour from the skin wrapper, so a skin change alters
            // it; unchecked rows use the fixed black resource.
            if (bean.isCheck()) {
                title_colunm.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
            } else {
                title_colunm.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            title_colunm.setText(bean.getName());

        }
    }
}
