/*
 * An activity item whose style is always one of the Activity styles, because both constructors
 * fall back to ACTIVITY_DEFAULT_STYLE.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * 综合栏目活动的结构体
 */
public class RainbowActivityBean extends RainbowBean {

    /**
     * With no style given, the style is always ACTIVITY_DEFAULT_STYLE.
     */
    public RainbowActivityBean(int id, int contentId, int contentType, int fromFlag) {
        super(id, contentId, contentType, fromFlag, RainbowContentTypeFactory.ACTIVITY_DEFAULT_STYLE);
    }

    /**
     * A style outside the Activity group (or none) becomes ACTIVITY_DEFAULT_STYLE.
     */
    public RainbowActivityBean(int id, int contentId, int contentType, int fromFlag, String style) {
        // TextUtils.isEmpty is also true for null, so the group check only ever gets a non-empty
        // style.
        super(id, contentId, contentType, fromFlag,
                TextUtils.isEmpty(style) || !RainbowItemType.isContainsActivityItemType(style)
                        ? RainbowContentTypeFactory.ACTIVITY_DEFAULT_STYLE : style);
    }
}
