/*
 * Route-registered implementation of the audio provider interface that turns launch requests from
 * other modules into starts of this module's audio screens. Each launch method forwards its
 * arguments to a screen's launcher or starts the home activity, and init does nothing.
 */
package com.tj.tjaudio;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import android.content.Intent;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjaudio.TJAudioProvider;

@Route(path = RoutePath.TJ_AUDIO)
public class TJAudioProviderImpl implements TJAudioProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchAudioDetailActivity(Context context, int contentId, int columnId, int contentType) {
        AudioDetailActivity.launchAudioDetail(context, contentId, columnId, contentType);

    }

    @Override
    public void launchAudioStandDetailActivity(Context context, BaseContent baseContent) {
        AudioDetailStandardActivity.launchAudioStandDetail(context, baseContent);
    }

    @Override
    public void launchAudioHomeActivity(Context context) {
        context.startActivity(new Intent(context, AudioHomeActivity.class));
    }
}
