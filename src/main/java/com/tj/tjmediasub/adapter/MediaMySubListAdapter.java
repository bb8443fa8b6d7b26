/*
 * Lists subscription beans in a RecyclerView, one inflated row per bean, showing the name,
 * introduction, a circular icon and a subscribe-state button. The item listener set on the adapter
 * is handed to each holder when it is created. The subscribe-button listener is read at bind time
 * and finds the bound bean through the button's tag. addContents and clear change the list without
 * notifying, while notifyDataSetRemove removes a bean and refreshes the whole list. Every row
 * shows the subscribed text and selected state.
 */
package com.tj.tjmediasub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaFollowSubBean;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的媒体订阅列表
 */
public class MediaMySubListAdapter extends RecyclerView.Adapter<MediaMySubListAdapter.MySubscibeViewHolder> {

    public static final String TAG = MediaMySubListAdapter.class.getSimpleName();
    /*
     * 点击事件
     */
    private MyOnItemClickListener listener;
    private Context mContext;
    private List<MediaFollowSubBean> contents;
    /**
     * Shared handler for every row's subscribe button; it finds which bean was tapped from the
     * view's tag.
     */
    private View.OnClickListener subClickListener;


    /**
     * Starts with no list; getItemCount returns zero until addContents creates one.
     */
    public MediaMySubListAdapter(Context context) {
        this.mContext = context;
    }

    public MediaMySubListAdapter(Context context, List<MediaFollowSubBean> contents) {
        this.mContext = context;
        this.contents = contents;
    }

    public void setSubClickListener(View.OnClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    public void addContents(List<MediaFollowSubBean> newData) {
        if (contents == null) {
            contents = new ArrayList<>();
        }
        if (newData != null) {
            contents.addAll(newData);
        }
    }

    public void clear(){
        if (contents!=null){
            contents.clear();
        }
    }

    @Override
    public MySubscibeViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                   int i) {
        // The listener is captured when the holder is created, so setListener must be called
        // before rows are created for them to report clicks.
        return new MySubscibeViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.tjmedia_mysub_item,
                        viewGroup, false), listener);
    }

    @Override
    public void onBindViewHolder(MySubscibeViewHolder viewHolder, int position) {
        viewHolder.setData(getItem(position), mContext);
    }

    public MediaFollowSubBean getItem(int position) {
        // A null list gives null, and setData ignores a null bean.
        return contents != null ? contents.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    public void notifyDataSetRemove(MediaFollowSubBean mediaBeanToDelete) {
        if (contents != null) {
            // Removal goes by the bean's equality, so the first equal bean is removed. If none
            // matches, the list is unchanged but is still refreshed.
            contents.remove(mediaBeanToDelete);
        }
        notifyDataSetChanged();
    }


    public class MySubscibeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;
        private ImageView photo;
        private TextView media_info;
        public TextView subState;

        MyOnItemClickListener myOnItemClickListener;

        public MySubscibeViewHolder(View view, MyOnItemClickListener listener) {
            super(view);
            myOnItemClickListener = listener;
            // The holder itself handles row clicks and reports getAdapterPosition at click time,
            // so the position follows later inserts or removals.
            view.setOnClickListener(this);
            title = view.findViewById(R.id.media_anthor_title);
            photo = view.findViewById(R.id.media_anthor_photo);
            media_info = view.findViewById(R.id.media_info);
            subState = view.findViewById(R.id.tv_substate);
        }

        public void setData(MediaFollowSubBean mediaSubscribeCategoryBean, Context mContext) {
            if (mediaSubscribeCategoryBean != null) {
                title.setText(mediaSubscribeCategoryBean.getName());
                media_info.setText(mediaSubscribeCategoryBean.getIntroduce());
                GlideUtils.loadCircleImage(photo, mediaSubscribeCategoryBean.getLconImagePath());
                if (mContext != null) {
                    //订阅状态
                    subState.setText(mContext.getResources().getString(
                            R.string.tjmediasub_issub_text));
                }
                // The button is always shown selected, matching the subscribed text above.
                subState
                        .setSelected(true);//去订阅按钮
                // Without a subscribe listener, the tag and the button's handler are left
                // untouched by this bind.
                if (subClickListener != null) {
                    subState.setTag(mediaSubscribeCategoryBean);
                    if (subClickListener != null) {
                        subState.setOnClickListener(subClickListener);
                    }
                }

            }
        }

        @Override
        public void onClick(View view) {
            AutoTrackerAgent.onViewClick(view);
            if (myOnItemClickListener != null) {
                myOnItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }

    }
}
