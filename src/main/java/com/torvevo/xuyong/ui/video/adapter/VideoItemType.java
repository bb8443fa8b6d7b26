/*
 * View-type keys for TemplateVideoDetailAdapter; each must stay distinct, since the adapter maps
 * exactly one layout to each value.
 */
package com.torvevo.xuyong.ui.video.adapter;

public class VideoItemType {
    /**视频简介**/
    public static final int ITEM_TYPE_INTRO = 1;
    /**推荐视频**/
    public static final int ITEM_TYPE_SECTION = 2;
    /**
     * 标题
     */
    public static final int ITEM_TYPE_TITLE_SOURCE = 3;

    /**
     * Related-video row, bound from a RelatedList.
     */
    public static final int ITEM_TYPE_VIDEO_DETAIL_RELATED = 4;

    /**
     * 广告
     */
    public static final int ITEM_TYPE_VIDEO_DETAIL_AD = 5;


}
