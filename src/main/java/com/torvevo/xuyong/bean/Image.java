/*
 * A Serializable picture record with a display time, a type code, an optional Content, a link, a
 * larger picture address and a description.
 */
package com.torvevo.xuyong.bean;

import java.io.Serializable;
import java.util.List;

public class Image  implements Serializable {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    private int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** The start picture's showing time: the server gives duration in seconds. */
    public int getDurationMS() {
        // Exact while duration is at most 2147483 seconds, since the int product must fit; for
        // example, 3 gives 3000.
        return duration * 1000;
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Serialized with the image, so a non-null content needs a Serializable class.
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

    /**
     * A second address beside imgUrl; neither falls back to the other here.
     */
    private String imgUrlBig;

    public String getImgUrlBig() {
        return imgUrlBig;
    }

    public void setImgUrlBig(String imgUrlBig) {
        this.imgUrlBig = imgUrlBig;
    }

    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
