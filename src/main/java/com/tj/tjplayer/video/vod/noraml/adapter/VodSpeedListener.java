/*
 * Callback that receives the adapter position of a tapped speed-list row.
 */
package com.tj.tjplayer.video.vod.noraml.adapter;

/**
 * 点击事件返回的position
 */
public interface VodSpeedListener {
    void onVodVideoListenter(int position);
}
