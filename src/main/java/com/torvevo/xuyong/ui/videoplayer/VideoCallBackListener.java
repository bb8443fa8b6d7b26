/*
 * Receives a player's pause and playing-state notifications from ListPlayer.
 */
package com.torvevo.xuyong.ui.videoplayer;

public interface VideoCallBackListener {


    void playerPause();

    void playerPlaying();


}
