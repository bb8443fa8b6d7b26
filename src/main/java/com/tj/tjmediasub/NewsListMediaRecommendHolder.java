/*
 * A RecyclerView holder for a news-list row that shows a horizontal strip of recommended media
 * accounts with a "more" link. setMediaData hides the strip for a null or empty list; otherwise it
 * installs a new horizontal layout manager and a new adapter built from the given list and click
 * listener. The "more" link is wired on every call and opens the more-subscriptions screen.
 * notifyDataSetChanged redraws whatever adapter the strip currently holds.
 */
package com.tj.tjmediasub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjmediasub.adapter.MediaRecommendListAdapter;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.List;

public class NewsListMediaRecommendHolder extends RecyclerView.ViewHolder {

    private RecyclerView recyclerView;
    private TextView tv_more;
    private MediaRecommendListAdapter mediaRecommendListAdapter;

    /**
     * Returns the adapter from the most recent non-empty setMediaData call, or null if there has
     * been none.
     */
    public MediaRecommendListAdapter getMediaRecommendListAdapter() {
        return mediaRecommendListAdapter;
    }

    public NewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        this( inflater.inflate( R.layout.tjmedia_item_news_list_media_recommend_layout, parent, false ) );

    }

    public NewsListMediaRecommendHolder(View itemView) {
        super( itemView );
        tv_more = (TextView)itemView.findViewById(R.id.tv_more);
        recyclerView = (RecyclerView)itemView.findViewById(R.id.recyclerview);
    }

    public NewsListMediaRecommendHolder setMediaData(List<MediaBean> listMediaBeans,MyOnItemClickListener onItemClickListener){
        if(listMediaBeans == null || listMediaBeans.size() == 0){
            // Only the strip is hidden for an empty list; the "more" link below stays clickable.
            recyclerView.setVisibility( View.GONE );
        }else{
            recyclerView.setVisibility( View.VISIBLE );
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager( itemView.getContext() );
            linearLayoutManager.setOrientation( LinearLayoutManager.HORIZONTAL );
            recyclerView.setLayoutManager( linearLayoutManager );
            // A new adapter is created on every non-empty bind, so the strip always shows the
            // latest list rather than an old adapter's data.
            mediaRecommendListAdapter = new MediaRecommendListAdapter( listMediaBeans,onItemClickListener );

            recyclerView.setAdapter( mediaRecommendListAdapter );
        }


        tv_more.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                //更多
                TJMediaSubProviderImplWrap.getInstance().launchMediaMoreSubActivity(itemView.getContext());
            }
        } );

        return null;
    }

    public void notifyDataSetChanged(){
        // Guards against a call made before any non-empty bind has set an adapter.
        if(recyclerView != null && recyclerView.getAdapter() != null){
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
