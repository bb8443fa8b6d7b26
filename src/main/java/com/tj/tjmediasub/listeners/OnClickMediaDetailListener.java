/*
 * Callback that reports which position's media-account detail was clicked.
 */
package com.tj.tjmediasub.listeners;

/**
 * 媒体号详情点击监听
 */
public interface OnClickMediaDetailListener {
    void onItemClickMediaDetail(int position);
}
