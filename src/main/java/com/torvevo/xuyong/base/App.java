/*
 * Runs at process start. It registers the activity stack tracker, builds the server host from
 * resources and configures TJBase in one builder chain, then sets up the router and image loaders.
 * The consent-gated SDKs wait in initSDKPrivacy, and a start time is kept for measuring the
 * session length.
 */
package com.torvevo.xuyong.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.skin.SkinType;
import com.torvevo.lib.swipeback.ActivityLifecycleHelper;
import com.torvevo.xuyong.R;

/**
 * The application: configures the base layer (TJBase) from the app's settings (res/values
 * xuyong.xml: server host and port, node code, font, share keys), xUtils and its database, the
 * router, the image loaders; the SDKs that collect data start only after the privacy consent
 * (initSDKPrivacy, called by SplashActivity).
 */
public class App extends Application {
    private static App instance;
    private long startTime;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so getInstance works for the code below and for later callers.
        instance = this;
        ActivityLifecycleHelper lifecycleHelper = new ActivityLifecycleHelper();
        // Registered first, so every activity created later, including the first one, is tracked.
        // The same helper is handed to TJBase below.
        registerActivityLifecycleCallbacks(lifecycleHelper);
        String host = "http://" + getString(R.string.xuyong_server_host) + ":"
                + getResources().getInteger(R.integer.xuyong_server_port) + "/";
        TJBase.getInstance().init(this)
                .withFontType(getString(R.string.xuyong_font_name))
                .withSpFileName(getString(R.string.xuyong_sp_file_name))
                .withHost(host)
                .withJsonHost(host + getString(R.string.xuyong_json_path))
                .withNodeCode(getString(R.string.xuyong_node_code))
                .withIcon(R.mipmap.ic_launcher)
                .setActivityLifecycleHelper(lifecycleHelper)
                .initXUtils()
                .initDaoConfig()
                .initSkin(SkinType.SKIN_BLUE);
        // Providers registered with @Route, such as TJAppProviderImpl, can only be looked up once
        // ARouter is initialised.
        ARouter.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        Utils.init(this);
    }

    /** The SDKs that may only start once the user has accepted the privacy terms. */
    public void initSDKPrivacy() {
        TJBase.getInstance()
                .initUMShare(getString(R.string.xuyong_um_app_key), getString(R.string.xuyong_weixin_app_id),
                        getString(R.string.xuyong_weixin_secret), getString(R.string.xuyong_qq_app_id),
                        getString(R.string.xuyong_qq_key), getString(R.string.xuyong_weibo_key),
                        getString(R.string.xuyong_weibo_secret))
                .initUMStatistics(getString(R.string.xuyong_um_app_key))
                .initLocation()
                .initAudioPlayer();
    }

    /** Marks the start of this use of the app (MainActivity reports the time it lasted). */
    public void setStartTime() {
        // Wall-clock time, so a later currentTimeMillis minus getStartTime gives the session
        // length in ms.
        startTime = System.currentTimeMillis();
    }

    /** When setStartTime last ran, in ms. */
    public long getStartTime() {
        return startTime;
    }
}
