/*
 * Process-wide singleton that forwards shake screen launches to the router-injected
 * TJShakeProvider, printing exceptions from a missing or failing provider instead of letting them
 * reach the caller.
 */
package com.tj.tjbase.route.tjshake.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjshake.TJShakeProvider;

public class TJShakeProviderImplWrap {

    private TJShakeProviderImplWrap() {
        // Fills the @Autowired provider field below, once, when the holder class first builds the
        // instance.
        ARouter.getInstance().inject(this);
    }

    private static final class TJshakeProviderImplWrapHolder {
        private final static TJShakeProviderImplWrap instance = new TJShakeProviderImplWrap();
    }

    public static TJShakeProviderImplWrap getInstance() {
        return TJshakeProviderImplWrapHolder.instance;
    }

    @Autowired
    TJShakeProvider tjShakeProvider;

    //打开摇一摇列表页
    public void launchShakeListActivity(Context context ) {
        try {
            tjShakeProvider.launchShakeListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打开摇一摇详情页
    public void launchShakeDetialActivity(Context context,int shakeId ,int type,int sourceType,String ownerCode,int beginState) {
        try {
            // Arguments pass by position, so type becomes ownerId and sourceType becomes
            // ownerTypeId in the provider call.
            tjShakeProvider.launchShakeDetialActivity(context,shakeId,type,sourceType,ownerCode,beginState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
