/*
 * Holds one reply picture's address and pixel size. Guard against the 0 size before dividing width
 * by height for an aspect ratio.
 */
package com.tj.baoliao.bean;

import java.io.Serializable;

/**
 * A picture attached to the reply of a tip-off; width and height in px, 0 when unknown.
 */
public class ReplyPictureList implements Serializable {
    private String picUrl;
    private int picWidth;
    private int picHeight;

    public String getPicUrl() {
        return picUrl;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }
}
