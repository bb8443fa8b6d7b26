package com.tj.tjbase.route.tjmediasub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract for the media subscription (自媒体) module; callers reach it through
 * TJMediaSubProviderImplWrap.
 */
public interface TJMediaSubProvider extends IBaseProvider {

    //我的订阅
    void launchMySubscribeActivity(Context context);

    //自媒体首页Fragment
    Fragment getMediaHomeFragment(Context context);

    //自媒体关注Fragment
    Fragment getMediaHomeAttentionFragment(Context context);

    //自媒体详情
    void launchMediaDetailActivity(Context context, int id, int position);

    //更多订阅
    void launchMediaMoreSubActivity(Context context);

    //新闻详情
    void launchNewsDetailActivity(Context context, BaseContent baseContent);

    //自媒体订阅首页
    void launchMediaSubHomeActivity(Context context, String unitTitle);

    //我的问政
    void launchMediaMyLamActivity(Context context);

    //留言
    void launchMediaLeavingMessageActivity(Context context, int id, String name, String url);

    //新闻列表中的自媒体推荐
    RecyclerView.ViewHolder getNewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent);

    //留言板
    void launchMediaMessageBoardActivity(Context context, int id, String name, String url);
}
