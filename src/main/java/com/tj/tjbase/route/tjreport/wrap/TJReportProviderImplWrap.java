/*
 * Singleton gateway to the report module: ARouter injects tjReportProvider when getInstance first
 * builds the instance, and launchReportActivity forwards to it, printing and swallowing any
 * exception.
 */
package com.tj.tjbase.route.tjreport.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjreport.TJReportProvider;

public class TJReportProviderImplWrap {
    @Autowired()
    TJReportProvider tjReportProvider;

    private TJReportProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJReportProviderImplWrapHolder {
        private static final TJReportProviderImplWrap instance = new TJReportProviderImplWrap();
    }

    public static TJReportProviderImplWrap getInstance() {
        return TJReportProviderImplWrapHolder.instance;
    }

    /**
     * 举报. Forwards to the provider method that opens the report screen.
     */
    public void launchReportActivity(Context context, String title, int contentId, int contentType) {
        try {
            // Arguments keep their order and values; a null provider or failing launch is caught,
            // so nothing reaches the caller.
            tjReportProvider.launchIntegralShopHomeActivity(context, title, contentId, contentType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
