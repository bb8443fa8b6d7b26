/*
 * Lazily created singleton that fills its activity-feature provider through ARouter in the
 * constructor and forwards calls to it. The three launch methods swallow and print any exception
 * so navigation fails quietly. getHuodongHomeFragment does not catch anything, so a missing
 * provider surfaces to its caller.
 */
package com.tj.tjbase.route.tjhuodong.wrap;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

public class TJHuodongProviderImplWrap {

    /**
     * Assigned by ARouter.inject in the private constructor. It is package-private so the injector
     * can set it.
     */
    @Autowired()
    TJHuodongProvider tjHuodongProvider;


    private TJHuodongProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJHuodongProviderImplWrapHolder {
        private static final TJHuodongProviderImplWrap instance = new TJHuodongProviderImplWrap();
    }

    /**
     * The first call triggers holder class initialization, which runs the constructor and
     * injection exactly once.
     */
    public static TJHuodongProviderImplWrap getInstance(){
        return TJHuodongProviderImplWrapHolder.instance;
    }

    public void launchHuodongHomeActivity(Context context){
        try {
            tjHuodongProvider.launchHuodongHomeActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The public name adds "Activity" while forwarding to launchHuodongDetail with the same
     * arguments.
     */
    public void launchHuodongDetailActivity(Context context, int id, int detailOrentation){
        try {
            tjHuodongProvider.launchHuodongDetail(context, id, detailOrentation);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Despite the name, this returns the provider's list Fragment, with no exception handling.
     */
    public Fragment getHuodongHomeFragment(){
        return tjHuodongProvider.getHuodongListFragment();
    }

    public void launchHuodongWorkActivity(Context context){
        try {
            tjHuodongProvider.launchHuodongWorkActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
