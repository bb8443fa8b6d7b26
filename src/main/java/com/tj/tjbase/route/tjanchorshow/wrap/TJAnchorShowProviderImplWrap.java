/*
 * A lazily created singleton that has ARouter inject a TJAnchorShowProvider implementation and
 * forwards three anchor-show launch calls to it. Each call prints and drops any Exception, so the
 * caller gets no error back.
 */
package com.tj.tjbase.route.tjanchorshow.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;

/**
 * 主播秀路由包装
 */
public class TJAnchorShowProviderImplWrap {
    private TJAnchorShowProviderImplWrap(){
        // inject fills the @Autowired field once, here; if it stays null, each launch call throws
        // a NullPointerException that its catch absorbs.
        ARouter.getInstance().inject(this);
    }
    /**
     * Holder idiom: the JVM initializes this class on the first getInstance call, exactly once
     * across threads, without locking.
     */
    private static final class TJAnchorShowProviderImplWrapHolder{
        private static final TJAnchorShowProviderImplWrap instance = new TJAnchorShowProviderImplWrap();
    }
    public static TJAnchorShowProviderImplWrap getInstance(){
        return TJAnchorShowProviderImplWrapHolder.instance;
    }
    @Autowired
    TJAnchorShowProvider tjAnchorShowProvider;

    /**
     * 跳转主播秀推流首页
     * @param context
     */
    public void launcAnchorShowPushHome(Context context) {
        try {
            tjAnchorShowProvider.launchAnchorShowPushActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 跳转主播秀拉流详情
     */
    public void launcAnchorPullDetailActivity(Context context, int channelId) {
        try {
            tjAnchorShowProvider.launchAnchorPullDetailActivity(context,channelId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 跳转主播秀拉流首页
     */
    public void launchAnchorPullHomeActivity(Context context){
        try {
            tjAnchorShowProvider.launchAnchorPullHomeActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
