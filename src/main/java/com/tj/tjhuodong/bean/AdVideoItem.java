/*
 * A Serializable holder of one video: a resource id, the video url, a cover picture url and an int
 * transcode status, with plain getters and setters and no checks.
 */
package com.tj.tjhuodong.bean;

import java.io.Serializable;
import java.util.List;

public class AdVideoItem  implements Serializable {

    private int resourceId;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Its values are not interpreted anywhere in this class; it is 0 when never set.
     */
    private int transcodeStatus;

    public int getTranscodeStatus() {
        return transcodeStatus;
    }

    public void setTranscodeStatus(int transcodeStatus) {
        this.transcodeStatus = transcodeStatus;
    }

    private String coverUrl;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
