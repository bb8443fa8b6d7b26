/*
 * RecyclerView row that nests a vertical list of BaoLiaoListBean items inside one cell of an outer
 * list, with a "more" link under it. Each call to setBaoLiaoData builds a fresh layout manager and
 * BaoLiaoListAdapter over the given list. notifyDataSetChanged lets the outer list refresh
 * whichever adapter the inner RecyclerView holds at that moment.
 */
package com.tj.baoliao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.baoliao.adapter.BaoLiaoListAdapter;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;

import java.util.List;

public class NewsListBaoLiaoRecommendHolder extends RecyclerView.ViewHolder {
    private RecyclerView recyclerView;
    private TextView tv_more;
    /**
     * Null until the first non-empty bind and replaced on every later one, so
     * getMediaRecommendListAdapter can return null.
     */
    private BaoLiaoListAdapter mediaRecommendListAdapter;
    private boolean isFromRecommend;

    public BaoLiaoListAdapter getMediaRecommendListAdapter() {
        return mediaRecommendListAdapter;
    }

    public NewsListBaoLiaoRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.tjbaoliao_item_news_list_baoliao_recommend_layout, parent, false));
    }

    public NewsListBaoLiaoRecommendHolder(View itemView) {
        super(itemView);
        tv_more = (TextView) itemView.findViewById(R.id.tv_more);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
    }

    public NewsListBaoLiaoRecommendHolder setBaoLiaoData(List<BaoLiaoListBean> baoLiaoList, boolean isFromRecommend){
        // A null or empty list only hides the inner RecyclerView. The adapter from an earlier bind
        // stays attached, and this field keeps its old value.
        if (baoLiaoList != null && baoLiaoList.size() > 0){
            recyclerView.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are made on every non-empty bind, so a recycled
            // holder shows only the rows passed to this call.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            Context context = recyclerView.getContext();
            mediaRecommendListAdapter = new BaoLiaoListAdapter(context, BaoLiaoListAdapter.MAIN_LIST , baoLiaoList);
            mediaRecommendListAdapter.setFromRecommend(isFromRecommend);
            recyclerView.setAdapter(mediaRecommendListAdapter);
        }else {
            recyclerView.setVisibility(View.GONE);
        }
        // The link is wired whatever the list holds. It calls launchMediaMoreSubActivity on the
        // media-sub provider, not a screen of this module.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AutoTrackerAgent.onViewClick(v);

                TJMediaSubProviderImplWrap.getInstance().launchMediaMoreSubActivity(itemView.getContext());
            }
        });

        return null;
    }

    public void notifyDataSetChanged(){
        // Both guards are needed because no adapter is set until setBaoLiaoData first gets a
        // non-empty list.
        if (recyclerView != null && recyclerView.getAdapter() != null){
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

}
