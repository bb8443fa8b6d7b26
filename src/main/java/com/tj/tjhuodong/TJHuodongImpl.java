/*
 * Implements the TJHuodongProvider route registered at RoutePath.TJ_ACTIVITY, so other modules can
 * reach the campaign screens through the router: home, detail, the home fragment, and the member's
 * own entries. Only the entries screen requires login; the others start directly.
 */
package com.tj.tjhuodong;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjhuodong.fragment.HuodongHomeFragment;

@Route(path = RoutePath.TJ_ACTIVITY)
public class TJHuodongImpl implements TJHuodongProvider {

    @Override
    public void launchHuodongHomeActivity(Context context) {
        context.startActivity(new Intent(context, HuodongHomeActivity.class));
    }

    @Override
    public void launchHuodongDetail(Context context, int huodongId, int countId) {
        // The keys "activityId" and "countID" must match what HuodongDetailActivity reads.
        Intent intent = new Intent(context , HuodongDetailActivity.class);
        intent.putExtra("activityId" , huodongId);
        intent.putExtra("countID" , countId);
        context.startActivity(intent);
    }

    @Override
    public Fragment getHuodongListFragment() {
        return new HuodongHomeFragment();
    }

    @Override
    public void launchHuodongWorkActivity(Context context) {
        // A user who is not logged in is sent to the login screen, and this code does not open the
        // entries screen afterwards.
        if(!User.isAlreadyLogined()){
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
            return;
        }
        context.startActivity(new Intent(context, HuodongWorkActivity.class));
    }

    /**
     * No setup is done on init.
     */
    @Override
    public void init(Context context) {

    }
}
