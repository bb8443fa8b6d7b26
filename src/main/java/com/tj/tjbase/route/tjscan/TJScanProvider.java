package com.tj.tjbase.route.tjscan;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract for the scan (扫一扫) module; callers reach it through TJScanProviderImplWrap.
 */
public interface TJScanProvider extends IBaseProvider {

    //扫一扫首页
    void launcScanHome(Context context);
}
