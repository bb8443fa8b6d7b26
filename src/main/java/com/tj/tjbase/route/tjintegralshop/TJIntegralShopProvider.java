package com.tj.tjbase.route.tjintegralshop;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract for the integral shop module; callers reach it through TJIntegralShopProviderImplWrap.
 */
public interface TJIntegralShopProvider extends IBaseProvider {

    /**
     * 进入兑换中心
     */
    void launchIntegralShopHomeActivity(Context context);

    /**
     * 我的订单
     */
    void launchUserOrderActivity(Context context);
}
