/*
 * Lists media channel beans in a RecyclerView, using the same row layout as the subscription list:
 * name, introduction, circular icon and a subscribe button. Here the button's text and selected
 * state follow the bean's subscribe value, where 1 means subscribed and any other value means not
 * subscribed. notifyDataSubscribe changes that value for one position and refreshes all rows. Row
 * taps reach the item listener through the holder. Button taps reach the subscribe listener, which
 * gets the bean from the button's tag.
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
import com.tj.tjmediasub.bean.MediaSelfFreChannelBean;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.List;

/**
 * 媒体频道列表
 */
public class MediaSelfChannelListAdapter extends RecyclerView.Adapter<MediaSelfChannelListAdapter.MySubscibeViewHolder> {

    public static final String TAG = MediaSelfChannelListAdapter.class.getSimpleName();
    /*
     * 点击事件
     */
    private MyOnItemClickListener listener;
    private Context mContext;
    /**
     * Holds the caller's list directly; clear empties it in place without a refresh.
     */
    private List<MediaSelfFreChannelBean> contents;
    private View.OnClickListener subClickListener;




    public MediaSelfChannelListAdapter(Context context, List<MediaSelfFreChannelBean> contents) {
        this.mContext = context;
        this.contents = contents;
    }

    public void setSubClickListener(View.OnClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    public void clear(){
        if (contents!=null){
            contents.clear();
        }
    }

    @Override
    public MySubscibeViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                   int i) {
        // The item listener is captured when the holder is created, so setListener must come
        // before rows are created.
        return new MySubscibeViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.tjmedia_mysub_item,
                        viewGroup, false), listener);
    }

    @Override
    public void onBindViewHolder(MySubscibeViewHolder viewHolder, int position) {
        viewHolder.setData(getItem(position), mContext);
    }

    public MediaSelfFreChannelBean getItem(int position) {
        // A null list yields null; an index past the end throws from the list.
        return contents != null ? contents.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    /**
     * 修订阅状态
     * @param position
     * @param isSubscribe
     */
    public void notifyDataSubscribe(int position, int isSubscribe) {
        // Example: notifyDataSubscribe(2, 1) marks the third bean subscribed, and the refresh then
        // rebinds its button to the subscribed text and selected state. A null list skips the
        // update.
        if (getItem(position)!=null){
       getItem(position).setIsubscribe(isSubscribe);

            notifyDataSetChanged();
        }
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
            // The holder handles row clicks itself and sends the position current at click time.
            view.setOnClickListener(this);
            title = view.findViewById(R.id.media_anthor_title);
            photo = view.findViewById(R.id.media_anthor_photo);
            media_info = view.findViewById(R.id.media_info);
            subState = view.findViewById(R.id.tv_substate);
        }

        public void setData(MediaSelfFreChannelBean mediaSubscribeCategoryBean, Context mContext) {
            if (mediaSubscribeCategoryBean != null) {
                title.setText(mediaSubscribeCategoryBean.getName());
                media_info.setText(mediaSubscribeCategoryBean.getIntroduce());
                GlideUtils.loadCircleImage(photo, mediaSubscribeCategoryBean.getLconImagePath());
                // Without a context the text is left as it was, but the selected state is still
                // set.
                if (mContext != null) {
                    //订阅状态
                    subState.setText(mediaSubscribeCategoryBean.getIsubscribe() == 1 ? mContext.getResources().getString(
                            R.string.tjmediasub_issub_text) : mContext.getResources().getString(R.string.tjmediasub_nosub_text));
                }
                subState
                        .setSelected(mediaSubscribeCategoryBean.getIsubscribe() == 1 ? true : false);//去订阅按钮
                // The tag carries the bound bean so the shared handler knows which channel was
                // tapped. The tag and handler are set only when a subscribe listener exists.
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
