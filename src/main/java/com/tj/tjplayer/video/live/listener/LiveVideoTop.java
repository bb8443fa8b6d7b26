/*
 * Called by LiveVideoPlayer with true on every tap of the like button.
 */
package com.tj.tjplayer.video.live.listener;

/**
 * The like (top) button was tapped; isTop is true once the viewer has liked.
 */
public interface LiveVideoTop {
    void onClickLiveTopListener(boolean isTop);
}
