/*
 * Builds a photo-gallery item and fixes its style once, at construction: either a style accepted
 * by the PhotoList group check or the gallery default, so later holder selection always receives a
 * non-empty style.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * 综合栏目图集的结构体
 */
public class RainbowPhotoBean extends RainbowBean {

    /**
     * With no style given, the style is always PHOTOLIST_DEFAULT_STYLE.
     */
    public RainbowPhotoBean(int id, int contentId, int contentType, int fromFlag) {
        super(id, contentId, contentType, fromFlag, RainbowContentTypeFactory.PHOTOLIST_DEFAULT_STYLE);
    }

    /**
     * A style outside the PhotoList group (or none) becomes PHOTOLIST_DEFAULT_STYLE.
     */
    public RainbowPhotoBean(int id, int contentId, int contentType, int fromFlag, String style) {
        // The null or "" test runs first and short-circuits, so isContainsPhotoListItemType only
        // sees non-empty strings; a rejected style is swapped for PHOTOLIST_DEFAULT_STYLE rather
        // than kept.
        super(id, contentId, contentType, fromFlag,
                TextUtils.isEmpty(style) || !RainbowItemType.isContainsPhotoListItemType(style)
                        ? RainbowContentTypeFactory.PHOTOLIST_DEFAULT_STYLE : style);
    }
}
