/*
 * Builds a recommend (headline) item whose style, fixed at construction, is either one accepted by
 * the Recommend group check or the recommend default. It also holds the list of items shown inside
 * it, each a RainbowBean of any type, set after construction.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.List;

/**
 * 综合栏目推荐(头条)的结构体
 */
public class RainbowRecommendBean extends RainbowBean {

    /**
     * With no style given, the style is always RECOMMEND_DEFAULT_STYLE.
     */
    public RainbowRecommendBean(int id, int contentId, int contentType, int fromFlag) {
        super(id, contentId, contentType, fromFlag, RainbowContentTypeFactory.RECOMMEND_DEFAULT_STYLE);
    }

    /**
     * A style outside the Recommend group (or none) becomes RECOMMEND_DEFAULT_STYLE.
     */
    public RainbowRecommendBean(int id, int contentId, int contentType, int fromFlag, String style) {
        // The null or "" check short-circuits before isContainsRecommendItemType runs; a style the
        // check rejects becomes RECOMMEND_DEFAULT_STYLE.
        super(id, contentId, contentType, fromFlag,
                TextUtils.isEmpty(style) || !RainbowItemType.isContainsRecommendItemType(style)
                        ? RainbowContentTypeFactory.RECOMMEND_DEFAULT_STYLE : style);
    }

    //推荐(头条)的新闻集合
    private List<RainbowBean> recommendList;

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes show up in this
     * bean; it is null until setRecommendList is called.
     */
    public List<RainbowBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RainbowBean> recommendList) {
        this.recommendList = recommendList;
    }
}
