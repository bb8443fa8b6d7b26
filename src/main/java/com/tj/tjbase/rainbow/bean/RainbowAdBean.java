/*
 * An ad item whose style is always one of the Ad styles, since both constructors fall back to
 * AD_DEFAULT_STYLE. It may also carry a list of further items.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.List;

/**
 * 综合栏目广告的结构体
 */
public class RainbowAdBean extends RainbowBean {

    /**
     * With no style given, the style is always AD_DEFAULT_STYLE.
     */
    public RainbowAdBean(int id, int contentId, int contentType, int fromFlag) {
        super(id, contentId, contentType, fromFlag, RainbowContentTypeFactory.AD_DEFAULT_STYLE);
    }

    /**
     * A style outside the Ad group (or none) becomes AD_DEFAULT_STYLE.
     */
    public RainbowAdBean(int id, int contentId, int contentType, int fromFlag, String style) {
        // TextUtils.isEmpty is also true for null, so the group check only ever gets a non-empty
        // style.
        super(id, contentId, contentType, fromFlag,
                TextUtils.isEmpty(style) || !RainbowItemType.isContainsAdItemType(style)
                        ? RainbowContentTypeFactory.AD_DEFAULT_STYLE : style);
    }

    //轮播的广告; one entry shows a single ad, more show a banner
    private List<RainbowBean> adList;

    /**
     * Null until setAdList is called.
     */
    public List<RainbowBean> getAdList() {
        return adList;
    }

    public void setAdList(List<RainbowBean> adList) {
        this.adList = adList;
    }
}
