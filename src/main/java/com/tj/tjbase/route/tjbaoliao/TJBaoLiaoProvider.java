/*
 * Declares the routing contract that a bulletin-report feature module implements so other modules
 * can open its screens and embed its views without depending on it directly. Callers normally
 * reach it through TJBaoLiaoProviderImplWrap, which obtains the implementation through ARouter.
 */
package com.tj.tjbase.route.tjbaoliao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Extending IBaseProvider lets ARouter find and create the implementation by route path. Each
 * method either starts an Activity from the given Context or returns a Fragment or ViewHolder for
 * a host screen.
 */
public interface TJBaoLiaoProvider extends IBaseProvider{

    /**
     * 跳转到爆料列表
     * @param context
     */
    void launchBaoLiaoActivity(Context context);

    /**
     * 跳转到我的爆料列表
     * @param context
     */
    void launchMineBaoLiaoActivity(Context context);

    /**
     * 跳转到爆料详情
     * @param context
     */
    void launchBaoLiaoDetialActivity(Context context, int id, String fromType);

    /**
     * 获取爆料Fragment
     * @param context
     * @return
     */
    Fragment getBaoLiaoFragment(Context context, boolean isHorizontal);

    /**
     * 获取爆料列表Fragment
     * @param context
     * @return
     */
    Fragment getBaoLiaoFragmentList(Context context, int type, boolean isHorizontal);


    //新闻列表
    RecyclerView.ViewHolder getNewsListBaoLiaoRecommendHolder(LayoutInflater inflater, ViewGroup parent);
}
