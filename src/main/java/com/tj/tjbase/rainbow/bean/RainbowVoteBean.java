/*
 * Builds a vote item whose style is fixed at construction, either one accepted by the Vote group
 * check or the vote default, so the vote holder factory always gets a non-empty style from it.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * 综合栏目投票的结构体
 */
public class RainbowVoteBean extends RainbowBean {

    /**
     * With no style given, the style is always VOTE_DEFAULT_STYLE.
     */
    public RainbowVoteBean(int id, int contentId, int contentType, int fromFlag) {
        super(id, contentId, contentType, fromFlag, RainbowContentTypeFactory.VOTE_DEFAULT_STYLE);
    }

    /**
     * A style outside the Vote group (or none) becomes VOTE_DEFAULT_STYLE.
     */
    public RainbowVoteBean(int id, int contentId, int contentType, int fromFlag, String style) {
        // TextUtils.isEmpty catches null and "" first, and the short-circuit spares
        // isContainsVoteItemType from them; a non-empty style that the check rejects is also
        // replaced by VOTE_DEFAULT_STYLE.
        super(id, contentId, contentType, fromFlag,
                TextUtils.isEmpty(style) || !RainbowItemType.isContainsVoteItemType(style)
                        ? RainbowContentTypeFactory.VOTE_DEFAULT_STYLE : style);
    }
}
