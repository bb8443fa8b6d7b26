/*
 * Plain data holder for one pause ad: an id, a title, an image address and a link, each with a
 * getter and setter and no checks.
 */
package com.tj.tjplayer.video.vod;

/**
 * A pause ad: an image shown over the paused video, with the link opened when it is tapped.
 */
public class AdImg {

    /**
     * Defaults to 0, and the strings to null, until set.
     */
    private int id;
    private String title;
    private String imgPath;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The url of the ad image. */
    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /** The page opened when the image is tapped. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
