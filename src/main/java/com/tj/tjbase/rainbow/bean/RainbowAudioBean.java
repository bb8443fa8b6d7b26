/*
 * An audio item whose style is always one of the Audio styles, since both constructors fall back
 * to AUDIO_DEFAULT_STYLE.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * 综合栏目音频的结构体
 */
public class RainbowAudioBean extends RainbowBean {

    /**
     * With no style given, the style is always AUDIO_DEFAULT_STYLE.
     */
    public RainbowAudioBean(int id, int contentId, int contentType, int fromFlag) {
        super(id, contentId, contentType, fromFlag, RainbowContentTypeFactory.AUDIO_DEFAULT_STYLE);
    }

    /**
     * A style outside the Audio group (or none) becomes AUDIO_DEFAULT_STYLE.
     */
    public RainbowAudioBean(int id, int contentId, int contentType, int fromFlag, String style) {
        // TextUtils.isEmpty is also true for null, so the group check only ever gets a non-empty
        // style.
        super(id, contentId, contentType, fromFlag,
                TextUtils.isEmpty(style) || !RainbowItemType.isContainsAudioItemType(style)
                        ? RainbowContentTypeFactory.AUDIO_DEFAULT_STYLE : style);
    }
}
