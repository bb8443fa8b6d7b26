/*
 * Carries the URLs of one picture in three sizes, plus the pixel size of the long image, all set
 * through setters; because it is Serializable it can travel in a Bundle or Intent extra along with
 * its item.
 */
package com.tj.tjbase.rainbow.bean;

import java.io.Serializable;

/**
 * One image of a rainbow item: thumbnail, big image, and the long (poster) image with its size.
 */
public class RainbowImageListBean implements Serializable {

    private String url;
    private String bigUrl;
    private String longUrl;
    // 0 when unknown
    private int longUrlWidth;
    /**
     * Height of the long image, paired with longUrlWidth; like the width it is 0 when unknown, so
     * a ratio such as width/height can only be formed once both are above 0.
     */
    private int longUrlHigh;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBigUrl() {
        return bigUrl;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public String getLongUrl() {
        return longUrl;
    }

    public void setLongUrl(String longUrl) {
        this.longUrl = longUrl;
    }

    public int getLongUrlWidth() {
        return longUrlWidth;
    }

    public void setLongUrlWidth(int longUrlWidth) {
        this.longUrlWidth = longUrlWidth;
    }

    public int getLongUrlHigh() {
        return longUrlHigh;
    }

    public void setLongUrlHigh(int longUrlHigh) {
        this.longUrlHigh = longUrlHigh;
    }
}
