/*
 * Registered under the politics route path, this provider gives other modules the politics
 * home-list fragment and an entry to the user's own politics screen that is opened only after
 * login.
 */
package com.tj.tjpolitics;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjpolitics.TJPoliticsProvider;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

@Route(path = RoutePath.TJ_POLITICS)
public class TJPoliticsProviderImpl implements TJPoliticsProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public Fragment getPoliticsHomeListFragment(Context context) {
        // No mode is set here, so the returned fragment shows the general list.
        return new PoliticsHomeListFragment();
    }

    @Override
    public void launchMinePoliticsActivity(Context context) {
        // Without a login only the login screen opens; the user's politics screen is not started.
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
        }else {
            Intent intent = new Intent(context, MinePoliticsActivity.class);
            context.startActivity(intent);
        }
    }
}
