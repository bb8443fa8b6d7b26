/*
 * Callback that hands over the item whose play view was clicked.
 */
package com.tj.tjmediasub.listeners;

import com.tj.tjmediasub.bean.MediaMyLamEntitytem;

/**
 * 播放视图被点击监听
 */
public interface OnClickMediaPlayListener {
    void onItemClickMediaPlay(MediaMyLamEntitytem item);
}
