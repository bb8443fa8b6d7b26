/*
 * Implements TJBaoLiaoProvider and is reached by other modules through the router path
 * RoutePath.TJ_BAO_LIAO. Callers hold only the interface, so every screen, fragment and recommend
 * row they take from this module goes through these methods. Activity launches use the caller's
 * Context. Fragment getters return new, unattached instances.
 */
package com.tj.baoliao;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.baoliao.activity.BaoLiaoActivity;
import com.tj.baoliao.activity.MineBaoLiaoActivity;
import com.tj.baoliao.fragment.BaoLiaoFragment;
import com.tj.baoliao.fragment.BaoLiaoFragmentList;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjbaoliao.TJBaoLiaoProvider;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

@Route(path = RoutePath.TJ_BAO_LIAO)
public class TJBaoLiaoProviderImpl implements TJBaoLiaoProvider {
    @Override
    public void launchBaoLiaoActivity(Context mContext) {
        Intent intent=new Intent(mContext, BaoLiaoActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void launchMineBaoLiaoActivity(Context mContext) {
        // Viewing one's own posts needs a signed-in user. Otherwise the login screen opens
        // instead, and nothing here reopens MineBaoLiaoActivity after login, so the caller must
        // call again.
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
        }else {
            Intent intent=new Intent(mContext, MineBaoLiaoActivity.class);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void launchBaoLiaoDetialActivity(Context mContext, int bl_id, String bl_title) {
        JumpRout.launchBaoLiaoDetialActivity(mContext,bl_id,bl_title);
    }

    @Override
    public Fragment getBaoLiaoFragmentList(Context mContext, int categoryId, boolean isMainRecommend) {
        // The Context is not used. The fragment depends only on the category id and the
        // main-recommend flag.
        return BaoLiaoFragmentList.setBaoLiaoListFragment(categoryId,isMainRecommend);
    }

    @Override
    public Fragment getBaoLiaoFragment(Context mContext, boolean supportTopAd) {
        BaoLiaoFragment baoLiaoFragment=new BaoLiaoFragment();
        // Set on the new instance before it is returned, so the flag is in place before any caller
        // attaches the fragment.
        baoLiaoFragment.setSupportTopAd(supportTopAd);
        return baoLiaoFragment;
    }

    @Override
    public void init(Context mContext) {

    }

    @Override
    public RecyclerView.ViewHolder getNewsListBaoLiaoRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        return new NewsListBaoLiaoRecommendHolder(inflater, parent);
    }
}
