/*
 * Callback that receives the adapter position of a tapped rate-list row.
 */
package com.tj.tjplayer.video.vod.noraml.adapter;

/**
 * 点击事件返回的position
 */
public interface VodVideoListener {
    void onVodVideoListenter(int position);
}
