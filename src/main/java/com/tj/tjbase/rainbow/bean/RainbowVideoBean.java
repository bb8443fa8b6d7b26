/*
 * Builds a video item whose style, fixed at construction, is either one accepted by the Video
 * group check or the video default. It also holds the play address and the video's pixel size,
 * each filled in through setters after construction.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * 综合栏目视频的结构体
 */
public class RainbowVideoBean extends RainbowBean {

    /**
     * With no style given, the style is always VIDEO_DEFAULT_STYLE.
     */
    public RainbowVideoBean(int id, int contentId, int contentType, int fromFlag) {
        super(id, contentId, contentType, fromFlag, RainbowContentTypeFactory.VIDEO_DEFAULT_STYLE);
    }

    /**
     * A style outside the Video group (or none) becomes VIDEO_DEFAULT_STYLE.
     */
    public RainbowVideoBean(int id, int contentId, int contentType, int fromFlag, String style) {
        // Null and "" short-circuit to VIDEO_DEFAULT_STYLE before isContainsVideoItemType is
        // reached; a non-empty style that the check rejects also becomes the default.
        super(id, contentId, contentType, fromFlag,
                TextUtils.isEmpty(style) || !RainbowItemType.isContainsVideoItemType(style)
                        ? RainbowContentTypeFactory.VIDEO_DEFAULT_STYLE : style);
    }

    //播放地址; "" when the item has none
    private String playUrl;
    /**
     * Pixel size of the video; both values stay 0 until their setters are called.
     */
    private int videoWidth;
    private int videoHeight;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}
