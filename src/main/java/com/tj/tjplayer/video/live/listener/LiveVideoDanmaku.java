/*
 * Called by LiveVideoPlayer on a send-danmaku tap, only when one is set.
 */
package com.tj.tjplayer.video.live.listener;

/**
 * The send-danmaku button was tapped: the page opens its input.
 */
public interface LiveVideoDanmaku {
    void onClickDanmakuListener();
}
