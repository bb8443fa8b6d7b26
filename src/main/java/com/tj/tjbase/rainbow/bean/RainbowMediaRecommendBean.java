/*
 * Marks the slot for recommended media accounts and always gives it the MEDIA_RECOMMEND code as
 * its style, so no server style can change how it is shown.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * 综合栏目推荐媒体号的条目. The style is always "media_recommend"; the accounts themselves are held
 * by the list screen.
 */
public class RainbowMediaRecommendBean extends RainbowBean {

    public RainbowMediaRecommendBean(int id, int contentId, int contentType, int fromFlag) {
        super(id, contentId, contentType, fromFlag, RainbowItemType.MEDIA_RECOMMEND.getType());
    }
}
