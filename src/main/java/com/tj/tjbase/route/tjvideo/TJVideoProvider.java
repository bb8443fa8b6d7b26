package com.tj.tjbase.route.tjvideo;

import android.content.Context;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract for the video module; callers reach it through TJVideoProviderImplWrap.
 */
public interface TJVideoProvider extends IBaseProvider {

    //视频竖屏详情
    void launchVideoVerticalActivity(Context context, BaseContent contentItem);

    //电视视频首页
    void launchTvVideoHomeActivity(Context context);

    /**
     * 播放视频. The arguments reach PlayGSYVideoActivity.launchActivity in this order:
     * title, play url, cover image, video width, video height.
     */
    void launchPlayGSYVideoActivity(Context context, String videoUrl, String title, String videoCover, int videoType, int tagId);
}
