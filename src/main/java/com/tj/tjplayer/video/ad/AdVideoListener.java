/*
 * Callback fired once an advertisement video has finished playing.
 */
package com.tj.tjplayer.video.ad;

public interface AdVideoListener {
    //广告播放结束回调
    void onAdFinishListener();
}
