/*
 * Process-wide single access point to the report feature. On creation it asks ARouter to fill in
 * the provider field, then forwards every call to that provider. The launch methods and the
 * ViewHolder method catch any exception and print it, so a missing or failing module does not
 * crash the caller. The two Fragment getters call the provider directly, so their exceptions reach
 * the caller.
 */
package com.tj.tjbase.route.tjbaoliao.wrap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjbaoliao.TJBaoLiaoProvider;

public class TJBaoLiaoProviderImplWrap {
    /**
     * Left package-private and not final so that ARouter injection can assign it after
     * construction.
     */
    @Autowired()
    TJBaoLiaoProvider tjBaoLiaoProvider;

    /**
     * Injection happens exactly once here. Every later call goes to whatever provider was set at
     * that moment.
     */
    private TJBaoLiaoProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    /**
     * Holder-class idiom: the instance is built lazily on the first getInstance call, and JVM
     * class initialization makes that creation thread-safe.
     */
    private static final class TJBaoLiaoProviderImplWrapHolder {
        private static final TJBaoLiaoProviderImplWrap instance = new TJBaoLiaoProviderImplWrap();
    }

    public static TJBaoLiaoProviderImplWrap getInstance(){
        return TJBaoLiaoProviderImplWrapHolder.instance;
    }

    /**
     * The public name differs from the provider method it forwards to, launchBaoLiaoActivity.
     */
    public void launchBaoLiaoMainActivity(Context context){
        try {
            tjBaoLiaoProvider.launchBaoLiaoActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launchMineBaoLiaoActivity(Context context){
        try {
            tjBaoLiaoProvider.launchMineBaoLiaoActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void launchBaoLiaoDetialActivity(Context context, int id, String fromType){
        try {
            tjBaoLiaoProvider.launchBaoLiaoDetialActivity(context, id, fromType);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * No try/catch here, unlike the launch methods.
     */
    public Fragment getBaoLiaoFragment(Context context, boolean isHorizontal) {
        return tjBaoLiaoProvider.getBaoLiaoFragment(context, isHorizontal);
    }

    public Fragment getBaoLiaoListFragment(Context context, int type, boolean isHorizontal) {
        return tjBaoLiaoProvider.getBaoLiaoFragmentList(context, type, isHorizontal);
    }

    //新闻列表中的爆料推荐
    public RecyclerView.ViewHolder getNewsListBaoLiaoRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        // Returns null when the provider throws, so callers must handle a null ViewHolder.
        try {
            return tjBaoLiaoProvider.getNewsListBaoLiaoRecommendHolder(inflater, parent);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
