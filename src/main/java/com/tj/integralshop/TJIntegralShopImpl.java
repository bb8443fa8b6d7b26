/*
 * Registers the shop's navigation entry points with ARouter under RoutePath.TJ_INTEGRAL_SHOP, so
 * other modules can open the shop home screen and the order list without referring to these
 * classes. Only the order list needs a login; otherwise it routes to the user module's login
 * screen.
 */
package com.tj.integralshop;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjintegralshop.TJIntegralShopProvider;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

@Route(path = RoutePath.TJ_INTEGRAL_SHOP)
public class TJIntegralShopImpl implements TJIntegralShopProvider {


    /**
     * 初始化
     *
     * @param context
     */
    @Override
    public void init(Context context) {

    }

    /**
     * 进入兑换中心窗
     *
     * @param context
     */
    @Override
    public void launchIntegralShopHomeActivity(Context context) {
        Intent intent = new Intent(context, IntegralShopHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void launchUserOrderActivity(Context context) {
        // Logged-out users are sent to login instead. The order list is not opened after login
        // from here.
        if (User.isAlreadyLogined()) {
            Intent intent = new Intent(context, IntegralShopOrderListActivity.class);
            context.startActivity(intent);
        } else {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }


}
