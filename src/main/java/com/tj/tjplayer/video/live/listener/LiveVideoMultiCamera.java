/*
 * Called by LiveVideoPlayer on each camera tap, after the panel opens.
 */
package com.tj.tjplayer.video.live.listener;

/**
 * The camera button was tapped and the camera list (getRvMultiCamera()) is shown: fill it.
 */
public interface LiveVideoMultiCamera {
    void onClickMultiCameraListener();
}
