/*
 * Routing contract for a government-affairs module: supplies its first-tab list Fragment and opens
 * the user's own items screen.
 */
package com.tj.tjbase.route.tjpolitics;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.route.IBaseProvider;

public interface TJPoliticsProvider extends IBaseProvider{
    /**
     * 获取政务列表Fragment 就是第一个tab
     * @param context
     * @return
     */
    Fragment getPoliticsHomeListFragment(Context context);

    void launchMinePoliticsActivity(Context context);
}
