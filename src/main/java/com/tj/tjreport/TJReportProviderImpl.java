/*
 * Exposes the report screen through ARouter at RoutePath.TJ_REPORT, so other modules can open it
 * through the TJReportProvider interface without referring to ReportActivity.
 */
package com.tj.tjreport;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjreport.TJReportProvider;

@Route(path = RoutePath.TJ_REPORT)
public class TJReportProviderImpl implements TJReportProvider {

    @Override
    public void launchIntegralShopHomeActivity(Context context, String title, int contentId, int contentType) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("contentId",contentId);
        intent.putExtra("contentType",contentType);
        context.startActivity(intent);
    }

    @Override
    public void init(Context context) {

    }
}
