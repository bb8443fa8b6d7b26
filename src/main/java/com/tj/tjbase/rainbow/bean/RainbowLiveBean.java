/*
 * Builds a live item whose style is fixed at construction time, either a style that passed the
 * Live group check or the live default, so the live holder factory never receives an empty style
 * from this bean.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * 综合栏目直播的结构体
 */
public class RainbowLiveBean extends RainbowBean {

    /**
     * With no style given, the style is always LIVE_DEFAULT_STYLE.
     */
    public RainbowLiveBean(int id, int contentId, int contentType, int fromFlag) {
        super(id, contentId, contentType, fromFlag, RainbowContentTypeFactory.LIVE_DEFAULT_STYLE);
    }

    /**
     * A style outside the Live group (or none) becomes LIVE_DEFAULT_STYLE.
     */
    public RainbowLiveBean(int id, int contentId, int contentType, int fromFlag, String style) {
        // A null or "" style never reaches isContainsLiveItemType because the || short-circuits; a
        // non-empty style that the check rejects is replaced by LIVE_DEFAULT_STYLE.
        super(id, contentId, contentType, fromFlag,
                TextUtils.isEmpty(style) || !RainbowItemType.isContainsLiveItemType(style)
                        ? RainbowContentTypeFactory.LIVE_DEFAULT_STYLE : style);
    }
}
