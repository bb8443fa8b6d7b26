/*
 * Lazily created singleton that gets its government-affairs provider through ARouter injection at
 * construction and forwards both calls to it. Each call catches and prints exceptions, so failures
 * give a null Fragment or no navigation instead of a crash.
 */
package com.tj.tjbase.route.tjpolitics.wrap;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjpolitics.TJPoliticsProvider;

public class TJPoliticsProviderImplWrap {
    /**
     * It must stay non-private and in this package so the separate injector class can assign it.
     */
    @Autowired()
    TJPoliticsProvider tjPoliticsProvider;
    private TJPoliticsProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJPoliticsProviderImplWrapHolder {
        private static final TJPoliticsProviderImplWrap instance = new TJPoliticsProviderImplWrap();
    }

    public static TJPoliticsProviderImplWrap getInstance(){
        return TJPoliticsProviderImplWrapHolder.instance;
    }

    /**
     * Returns null if the provider call throws, so callers must check before adding the Fragment.
     */
    public Fragment getPoliticsHomeListFragment(Context context) {
        Fragment fragment = null;
        try {
            fragment = tjPoliticsProvider.getPoliticsHomeListFragment(context);
        }catch (Exception e){
            e.printStackTrace();
        }
        return fragment;
    }

    public void launchMinePoliticsActivity(Context context){
        try {
            tjPoliticsProvider.launchMinePoliticsActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
