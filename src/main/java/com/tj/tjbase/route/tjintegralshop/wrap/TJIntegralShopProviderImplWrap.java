/*
 * Singleton gateway to the integral shop module: getInstance lazily builds the one instance, whose
 * constructor has ARouter inject tjIntegralShopProvider, and both methods forward to it while
 * printing and dropping any exception.
 */
package com.tj.tjbase.route.tjintegralshop.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjintegralshop.TJIntegralShopProvider;

public class TJIntegralShopProviderImplWrap {
    @Autowired()
    TJIntegralShopProvider tjIntegralShopProvider;

    private TJIntegralShopProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJIntegralShopProviderImplWrapHolder {
        private static final TJIntegralShopProviderImplWrap instance = new TJIntegralShopProviderImplWrap();
    }

    public static TJIntegralShopProviderImplWrap getInstance() {
        return TJIntegralShopProviderImplWrapHolder.instance;
    }

    /**
     * 兑换中心. Forwards to the provider's launchIntegralShopHomeActivity.
     */
    public void launchIntegralShopHome(Context context) {
        try {
            tjIntegralShopProvider.launchIntegralShopHomeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //我的订单
    public void launchUserOrderActivity(Context context) {
        try {
            // A null provider throws here and is caught, so the screen just does not open.
            tjIntegralShopProvider.launchUserOrderActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
