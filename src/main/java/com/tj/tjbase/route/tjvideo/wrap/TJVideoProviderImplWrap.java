/*
 * Singleton gateway to the video module: ARouter injects tjVideoProvider when getInstance first
 * builds the instance, and both methods forward to it, printing and swallowing any exception.
 */
package com.tj.tjbase.route.tjvideo.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjvideo.TJVideoProvider;

public class TJVideoProviderImplWrap {
    @Autowired()
    TJVideoProvider tjVideoProvider;

    private TJVideoProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJVideoProviderImplWrapHolder {
        private static final TJVideoProviderImplWrap instance = new TJVideoProviderImplWrap();
    }

    public static TJVideoProviderImplWrap getInstance() {
        return TJVideoProviderImplWrapHolder.instance;
    }

    //电视视频首页
    public void launchTvVideoHomeActivity(Context context) {
        try {
            tjVideoProvider.launchTvVideoHomeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放视频. The arguments are passed on in the order the player screen reads them.
     */
    public void launchPlayGSYVideoActivity(Context context, String title, String playUrl, String videoImage, int videoWidth, int videoHeight) {
        try {
            // Arguments keep their positions, so the provider's parameters named videoUrl, title,
            // videoCover, videoType and tagId receive title, playUrl, videoImage, videoWidth and
            // videoHeight in that order; match by position, not by name, when changing either
            // side.
            tjVideoProvider.launchPlayGSYVideoActivity(context, title, playUrl, videoImage, videoWidth, videoHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
