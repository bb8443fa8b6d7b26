/*
 * PauseAdImgHolder.show calls it on every pause, before making the ad layout visible.
 */
package com.tj.tjplayer.video.vod;

/**
 * Asked for the pause-ad image each time the player shows its pause ad: the listener loads an
 * image into the player's getAdImageVIew().
 */
public interface AdImgDataListener {
    void onAdImgDataListener();
}
