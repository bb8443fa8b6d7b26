/*
 * Builds an H5 link item and settles its style at construction time, so the holder lookup that
 * runs later always sees either a style that passed the H5 group check or the H5 default.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * 综合栏目外链(H5)的结构体
 */
public class RainbowH5Bean extends RainbowBean {

    /**
     * With no style given, the style is always H5_DEFAULT_STYLE.
     */
    public RainbowH5Bean(int id, int contentId, int contentType, int fromFlag) {
        super(id, contentId, contentType, fromFlag, RainbowContentTypeFactory.H5_DEFAULT_STYLE);
    }

    /**
     * A style outside the H5 group (or none) becomes H5_DEFAULT_STYLE.
     */
    public RainbowH5Bean(int id, int contentId, int contentType, int fromFlag, String style) {
        // TextUtils.isEmpty is true for null as well as "", and || short-circuits, so the group
        // check only ever receives a non-empty string; any style the check rejects is dropped in
        // favour of the default.
        super(id, contentId, contentType, fromFlag,
                TextUtils.isEmpty(style) || !RainbowItemType.isContainsH5ItemType(style)
                        ? RainbowContentTypeFactory.H5_DEFAULT_STYLE : style);
    }
}
