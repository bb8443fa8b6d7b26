/*
 * Shows recommended media as RecyclerView rows with a name, a circular image and a subscribe
 * button. The button's text and selected state follow the bean's isSubscribe value, where 1 means
 * subscribed. Tapping the button forwards the view and the bound position to the listener from the
 * constructor. Tapping the row opens the media detail screen through the sub provider wrapper,
 * using the bean's id. notifyDataSub updates matching beans in place and refreshes, so the rows
 * redraw from the changed flag.
 */
package com.tj.tjmediasub.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.List;

/**
 * 推荐订阅列表
 */
public class MediaRecommendListAdapter extends RecyclerView.Adapter {

    // list 数据
    private List<MediaBean> mList;
    private MyOnItemClickListener onItemClickListener;

    public MediaRecommendListAdapter(List<MediaBean> list, MyOnItemClickListener listener) {
        mList = list;
        onItemClickListener  = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tjmedia_item_news_list_media_recommend_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MediaBean bean = mList.get(i);
        // A null bean leaves the row as it was created or last bound.
        if(bean==null){
            return;
         }
        if (viewHolder instanceof ViewHolder) {
            ((ViewHolder) viewHolder).setData(bean, i);
        }
    }


    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }
    public Object getItem(int position) {
        return mList!=null? mList.get(position):null;
    }

    /**
     * 根据订阅id和订阅状态刷新界面
     *
     * @param subscribeId
     * @param isSubscribe  1订阅 0未订阅
     */
    public void notifyDataSub(int subscribeId, int isSubscribe) {
        // Every bean whose id matches is updated, and the whole list is refreshed once per match;
        // no match leaves everything untouched. Example: subscribeId 7 with isSubscribe 1 marks
        // the bean with id 7 subscribed and selects its button.
        if(!mList.isEmpty()){
            for (int i=0;i<mList.size();i++){
                if(subscribeId==mList.get(i).getId()){
                    mList.get(i).setIsSubscribe(isSubscribe);
                    notifyDataSetChanged();
                }
            }
         }
    }

    public List<MediaBean> getmList() {
        // Returns the adapter's own list, so changes made by the caller show after a notify.
        return mList;
    }

    class ViewHolder extends RecyclerView.ViewHolder  {
        private TextView title;
        private ImageView photo;
        public TextView subState;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.channel_title);
            photo = (ImageView) itemView.findViewById(R.id.channel_img);
            subState = itemView.findViewById(R.id.channel_sub);
        }

        public void setData(MediaBean mediaBean, int positon) {
             title.setText(mediaBean.getName());
            subState.setVisibility(View.VISIBLE);
            GlideUtils.loadCircleImage(photo,mediaBean.getImagePath());
            // The context check guards only the text; the selected state below is set regardless.
            if (itemView.getContext() != null) {
                //订阅状态
                subState.setText(mediaBean.getIsSubscribe() == 1 ? itemView.getContext().getResources().getString(
                        R.string.tjmediasub_issub_text) : itemView.getContext().getResources().getString(
                        R.string.tjmediasub_nosub_text));
            }
            subState.setSelected(mediaBean.getIsSubscribe() == 1 ? true : false);
            // A new handler is set on each bind, so the position it sends is the one this row was
            // last bound with.
            subState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackerAgent.onViewClick(view);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, positon);
                    }
                }
            });
            // Row taps bypass the adapter listener and go straight to the detail screen.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    TJMediaSubProviderImplWrap.getInstance()
                            .launchMediaDetailActivity(itemView.getContext(), mediaBean.getId());
                }
            });
        }
    }


}
