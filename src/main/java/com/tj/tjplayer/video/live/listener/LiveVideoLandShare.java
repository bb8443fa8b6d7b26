/*
 * Called by LiveVideoPlayer on each share tap, only when one is set.
 */
package com.tj.tjplayer.video.live.listener;

/**
 * The share button of the full-screen (landscape) player was tapped.
 */
public interface LiveVideoLandShare {
    void onClickLandShareListener();
}
