/*
 * Singleton gateway to the scan module: getInstance lazily builds the instance, ARouter injects
 * tjScanProvider in its constructor, and launcScanHome forwards to it, printing and swallowing any
 * exception so a missing module leaves the caller unaffected.
 */
package com.tj.tjbase.route.tjscan.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjscan.TJScanProvider;

public class TJScanProviderImplWrap {
    @Autowired()
    TJScanProvider tjScanProvider;

    private TJScanProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJScanProviderImplWrapHolder {
        private static final TJScanProviderImplWrap instance = new TJScanProviderImplWrap();
    }

    public static TJScanProviderImplWrap getInstance() {
        return TJScanProviderImplWrapHolder.instance;
    }

    //扫一扫
    public void launcScanHome(Context context) {
        try {
            tjScanProvider.launcScanHome(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
