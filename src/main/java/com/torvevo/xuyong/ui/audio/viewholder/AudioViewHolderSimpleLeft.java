/*
 * Adds nothing to its parent. Audio rows get their own holder type but bind exactly as the news
 * row does.
 */
package com.torvevo.xuyong.ui.audio.viewholder;

import android.view.View;

import com.torvevo.xuyong.ui.news.viewholder.NewsViewHolderSimpleLeft;

/**
 * An audio row with its picture at the left (style 1114): title, publish time and comment count,
 * bound as the news row of the same shape.
 */
public class AudioViewHolderSimpleLeft extends NewsViewHolderSimpleLeft {

    public AudioViewHolderSimpleLeft(View itemView) {
        super(itemView);
    }
}
