package com.tj.tjbase.route.tjaudio;

import android.content.Context;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract for the audio module; callers reach it through TJAudioProviderImplWrap.
 */
public interface TJAudioProvider extends IBaseProvider {

    //音频详情
    void launchAudioDetailActivity(Context context, int contentId, int columnId, int contentType);

    //音频标准详情
    void launchAudioStandDetailActivity(Context context, BaseContent baseContent);

    //音频首页
    void launchAudioHomeActivity(Context context);
}
