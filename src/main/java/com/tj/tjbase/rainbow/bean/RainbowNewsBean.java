/*
 * Builds a text-and-image news item whose style is settled when it is constructed: either a style
 * that passed the News group check or the news default, so the lookup never sees an empty style.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * 综合栏目图文的结构体
 */
public class RainbowNewsBean extends RainbowBean {

    /**
     * With no style given, the style is always NEWS_DEFAULT_STYLE.
     */
    public RainbowNewsBean(int id, int contentId, int contentType, int fromFlag) {
        super(id, contentId, contentType, fromFlag, RainbowContentTypeFactory.NEWS_DEFAULT_STYLE);
    }

    /**
     * A style outside the News group (or none) becomes NEWS_DEFAULT_STYLE.
     */
    public RainbowNewsBean(int id, int contentId, int contentType, int fromFlag, String style) {
        // TextUtils.isEmpty covers both null and "", and the short-circuit keeps the group check
        // from seeing them; a non-empty style that the check rejects also falls back to
        // NEWS_DEFAULT_STYLE.
        super(id, contentId, contentType, fromFlag,
                TextUtils.isEmpty(style) || !RainbowItemType.isContainsNewsItemType(style)
                        ? RainbowContentTypeFactory.NEWS_DEFAULT_STYLE : style);
    }
}
