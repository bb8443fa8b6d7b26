/*
 * A Serializable video ad: cover picture and video addresses, two duration ints, a type code, an
 * optional Content and a link address, each stored and returned unchanged by its setter and
 * getter.
 */
package com.torvevo.xuyong.bean;

import java.io.Serializable;
import java.util.List;

public class AdVideo  implements Serializable {

    private String videoPicUrl;

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    private int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Kept apart from duration; neither is derived from or checked against the other, and no unit
     * conversion happens here.
     */
    private int videoDuration;

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Serialized with the ad, so its class must be Serializable when non-null.
     */
    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    private String linkUrl;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
