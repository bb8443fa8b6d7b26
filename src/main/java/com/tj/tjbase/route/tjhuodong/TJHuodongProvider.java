/*
 * Routing contract for an activities feature module: open its home, detail and works screens, and
 * supply a list Fragment, all resolved through ARouter.
 */
package com.tj.tjbase.route.tjhuodong;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.route.IBaseProvider;

public interface TJHuodongProvider extends IBaseProvider {
    /**
     * 跳转到活动首页
     */
    void launchHuodongHomeActivity(Context context);

    /**
     * The id and orientation values are passed through unchanged to the implementation.
     */
    void launchHuodongDetail(Context context, int id, int detailOrentation);

    Fragment getHuodongListFragment();

    /**
     * 跳转到活动作品
     * @param context
     */
    void launchHuodongWorkActivity(Context context);
}
