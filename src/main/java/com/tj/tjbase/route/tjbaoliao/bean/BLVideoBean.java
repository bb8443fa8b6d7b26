/*
 * Read-only Serializable value for a report's video; with no setters or constructor, fields get
 * values only through serialization or reflection.
 */
package com.tj.tjbase.route.tjbaoliao.bean;

import java.io.Serializable;

/**
 * Video stream of a report (爆料). Width and height are 0 when the server does not know them.
 */
public class BLVideoBean implements Serializable {

    private String streamPlayUrl;
    private String samplePicUrl;
    /**
     * Check both for 0 before computing an aspect ratio.
     */
    private int videoWidth;
    private int videoHeight;

    public String getStreamPlayUrl() {
        return streamPlayUrl;
    }

    public String getSamplePicUrl() {
        return samplePicUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }
}
