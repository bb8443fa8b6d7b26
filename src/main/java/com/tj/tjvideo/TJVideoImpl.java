/*
 * Lets other modules open the video screens through the TJVideoProvider contract, which ARouter
 * finds at the TJ_VIDEO path. Each launch method hands its arguments straight to the matching
 * activity's own launcher or to a plain startActivity. No state is kept, so the calls can be made
 * in any order.
 */
package com.tj.tjvideo;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import android.content.Intent;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjvideo.TJVideoProvider;
import com.tj.tjvideo.detail.VideoVerticalDetail;
import com.tj.tjvideo.play.PlayGSYVideoActivity;
import com.tj.tjvideo.tv.TvVideoActivity;

@Route(path = RoutePath.TJ_VIDEO)
public class TJVideoImpl implements TJVideoProvider {

    /**
     * Left empty because ARouter calls init once when it builds the provider, and this class has
     * nothing to prepare.
     */
    @Override
    public void init(Context context) {
    }


    /**
     * 跳转视频竖屏详情
     * @param context
     * @param contentItem
     */
    @Override
    public void launchVideoVerticalActivity(Context context,BaseContent contentItem) {

        VideoVerticalDetail.launchActivity(context,contentItem);

    }

    /**
     * 跳转电视视频首页
     * @param context
     */
    @Override
    public void launchTvVideoHomeActivity(Context context) {
        // The Intent carries no extras, so the TV home screen starts with no chosen content.
        context.startActivity(new Intent(context, TvVideoActivity.class));
    }

    /**
     *跳转到视频
     * @param videoUrl
     * @param title
     * @param videoCover
     * @param videoType
     * @param tagId
     */
    @Override
    public void launchPlayGSYVideoActivity(Context context, String videoUrl, String title, String videoCover, int videoType, int tagId) {
        // All six values pass through unchanged, so PlayGSYVideoActivity alone decides what
        // videoType and tagId mean.
        PlayGSYVideoActivity.launchActivity(context, videoUrl, title, videoCover, videoType, tagId);
    }
}
