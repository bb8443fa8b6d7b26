/*
 * ARouter registers this provider under the anchor-show path. It answers each launch call by
 * starting one screen from the given context. startActivity from a non-activity context needs
 * FLAG_ACTIVITY_NEW_TASK, which these intents do not set, so pass an activity.
 */
package com.tj.tjanchorshow;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjanchorshow.pull.AnchorLiveActivity;
import com.tj.tjanchorshow.pull.LiveShowHomeActivity;
import com.tj.tjanchorshow.push.MineAnchorHomeActivity;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;

/**
 * Opens the anchor-show screens for TJAnchorShowProviderImplWrap: the anchor's own broadcasts
 * (push), the viewers' home (pull) and one live broadcast (pull detail).
 */
@Route(path = RoutePath.TJ_ANCHOR_SHOW)
public class TJAnchorShowProviderImpl implements TJAnchorShowProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchAnchorShowPushActivity(Context context) {
        context.startActivity(new Intent(context, MineAnchorHomeActivity.class));
    }

    @Override
    public void launchAnchorPullHomeActivity(Context context) {
        context.startActivity(new Intent(context, LiveShowHomeActivity.class));
    }

    /** channelId is the broadcast's id (a service's originalContentId). */
    @Override
    public void launchAnchorPullDetailActivity(Context context, int channelId) {
        AnchorLiveActivity.newInstance(context, channelId);
    }
}
