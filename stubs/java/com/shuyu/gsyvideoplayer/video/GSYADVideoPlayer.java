/* Stand-in for the GSYVideoPlayer 7.x/8.x library (not served here): a player for ads, whose media session is GSYVideoADManager's. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;

/**
 * Inherits layout 0, so it builds the plain controls, unlike the library's ad player, which has
 * its own layout with skip and time views.
 */
public class GSYADVideoPlayer extends StandardGSYVideoPlayer {

    public GSYADVideoPlayer(Context context) {
        super(context);
    }

    public GSYADVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYADVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public GSYVideoBaseManager getGSYVideoManager() {
        return GSYVideoADManager.instance();
    }
}
