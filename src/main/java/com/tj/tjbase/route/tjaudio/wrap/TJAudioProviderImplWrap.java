/*
 * Process-wide entry point to the audio module: the first getInstance call builds the singleton,
 * whose constructor has ARouter inject tjAudioProvider, and each method forwards to it. Any
 * exception is printed and swallowed, so a missing module or failing launch never reaches the
 * caller.
 */
package com.tj.tjbase.route.tjaudio.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjaudio.TJAudioProvider;

public class TJAudioProviderImplWrap {
    /**
     * Package-private, so ARouter's injector can assign it.
     */
    @Autowired()
    TJAudioProvider tjAudioProvider;

    private TJAudioProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJAudioProviderImplWrapHolder {
        /**
         * Built on first access to the holder class, so injection runs once, lazily, and JVM class
         * initialisation makes it thread-safe.
         */
        private static final TJAudioProviderImplWrap instance = new TJAudioProviderImplWrap();
    }

    public static TJAudioProviderImplWrap getInstance() {
        return TJAudioProviderImplWrapHolder.instance;
    }

    public void launchAudioDetail(Context context, int contentId, int columnId, int contentType) {
        try {
            tjAudioProvider.launchAudioDetailActivity(context, contentId, columnId, contentType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //音频首页
    public void launchAudioHomeActivity(Context context) {
        try {
            tjAudioProvider.launchAudioHomeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
