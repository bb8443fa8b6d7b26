/*
 * Called by PauseAdImgHolder only when its ad image is tapped.
 */
package com.tj.tjplayer.video.vod;

/**
 * Receives a tap on the pause-ad image.
 */
public interface VerticalAdImgListener {
    void onClickAdImgListener();
}
