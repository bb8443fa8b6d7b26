/*
 * A serializable video of a report: its address, plus its height and width as ints. Both sizes
 * stay 0 when unset, which any code dividing by them must allow for.
 */
package com.torvevo.xuyong.ui.baoliao.bean;

import java.io.Serializable;
import java.util.List;

public class BaoLVideo  implements Serializable {

    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    private int videoHeight;

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    private int videoWidth;

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }
}
