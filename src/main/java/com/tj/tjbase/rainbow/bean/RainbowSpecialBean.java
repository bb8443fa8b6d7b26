/*
 * Wraps a special-topic item that holds nested RainbowBean entries and optional long-thumbnail
 * dimensions. Its style is restricted to the 1_7_x special family or else the factory default.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.List;

/**
 * 综合栏目专题的结构体
 */

public class RainbowSpecialBean extends RainbowBean {

    //子要闻的新闻集合
    private List<RainbowBean> specialContentList;

    /**
     * Width and height stay 0 until their setters are called, and nothing here checks that they
     * are positive.
     */
    private int longThumbnailWidth;
    private int longThumbnailHigh;

    public RainbowSpecialBean(int type, int counterTotal, int counterRead, int counterShare) {
        super(type, counterTotal, counterRead, counterShare, RainbowContentTypeFactory.SPECIAL_DEFAULT_STYLE);
    }

    public RainbowSpecialBean(int type, int counterTotal, int counterRead, int counterShare, String style) {
        // TextUtils.isEmpty runs first so that a null style short-circuits before the switch in
        // isContainsSpecialItemType, which would throw on null. For example, "1_7_4" is kept,
        // while "1_5_0" or "" becomes SPECIAL_DEFAULT_STYLE.
        super(type, counterTotal, counterRead, counterShare,
                TextUtils.isEmpty(style) || !RainbowItemType.isContainsSpecialItemType(style)
                        ? RainbowContentTypeFactory.SPECIAL_DEFAULT_STYLE : style);
    }

    public List<RainbowBean> getSpecialContentList() {
        return specialContentList;
    }

    public void setSpecialContentList(List<RainbowBean> specialContentList) {
        this.specialContentList = specialContentList;
    }

    public int getLongThumbnailWidth() {
        return longThumbnailWidth;
    }

    public void setLongThumbnailWidth(int longThumbnailWidth) {
        this.longThumbnailWidth = longThumbnailWidth;
    }

    public int getLongThumbnailHigh() {
        return longThumbnailHigh;
    }

    public void setLongThumbnailHigh(int longThumbnailHigh) {
        this.longThumbnailHigh = longThumbnailHigh;
    }
}
