package com.tj.tjbase.route.tjanchorshow;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 主播秀相关的接口
 */

public interface TJAnchorShowProvider extends IBaseProvider {

    /**
     * 跳转主播秀推流首页
     */
    void launchAnchorShowPushActivity(Context context);

    /**
     * 跳转主播秀拉流首页
     */
    void launchAnchorPullHomeActivity(Context context);

    /**
     * 跳转主播秀拉流详情
     */
    void launchAnchorPullDetailActivity(Context context,int channelId);

}
