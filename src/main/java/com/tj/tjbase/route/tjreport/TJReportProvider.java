package com.tj.tjbase.route.tjreport;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract for the report module; callers reach it through TJReportProviderImplWrap.
 */
public interface TJReportProvider extends IBaseProvider {

    /**
     * Opens the report (举报) screen for one content. The name is the implementation's; the wrap
     * exposes it as launchReportActivity.
     */
    void launchIntegralShopHomeActivity(Context context, String title, int contentId, int contentType);
}
