/*
 * Singleton that ARouter injects with the registered TJWebProvider and that forwards web page
 * launches and fragment creation to it. Each launch method wraps its call in try/catch and prints
 * any exception, so a null or failing provider does not stop the caller. getWebFragment has no
 * such guard.
 */
package com.tj.tjbase.route.tjweb.wrap;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjweb.TJWebProvider;

public class TJWebProviderImplWrap {

    private TJWebProviderImplWrap() {
        // Resolves the @Autowired field through ARouter once, when the holder first builds the
        // instance.
        ARouter.getInstance().inject(this);
    }

    private static final class TJWebProviderImplWrapHolder {
        private final static TJWebProviderImplWrap instance = new TJWebProviderImplWrap();
    }

    public static TJWebProviderImplWrap getInstance() {
        return TJWebProviderImplWrapHolder.instance;
    }

    @Autowired
    TJWebProvider tjWebProvider;

    //打开web
    public void launchWeb(Context context , String url) {
        try {
            tjWebProvider.launchWebActivity(context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchWebForResult(Context context, String url, int requestCode) {
        try {
            tjWebProvider.launchWebActivityForResult(context, url, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchWebBox(Context context , String url,String title) {
        try {
            // Every caller passes the box's title first and its text second.
            tjWebProvider.launchWebBoxActivity(context, title, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打开web
    public void launchWebLinkActivity(Context context , int forwardType, int type, int id) {
        try {
            // By position, forwardType is passed as the provider's sourceTypeId and id as its
            // sourceId.
            tjWebProvider.launchWebLinkActivity(context, forwardType, type, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Fragment getWebFragment(Context context , String url) {
        // This call is not wrapped in try/catch, so a null provider or a provider exception
        // propagates to the caller.
        return tjWebProvider.getWebFragment(context, url);
    }


}
