/*
 * Holds one video entry of a column page: its own id and content id, title, picture URL, play
 * count as an int and duration as text. Duration is kept as the string it was set with and is
 * never parsed here. Unset ints read as 0 and unset strings as null.
 */
package com.tj.tjvideo.binders;

/**
 * A video of a column page.
 */
public class RelatedVideoBean {
    private int id;
    private int contentId;
    private String title;
    private String duration;
    private int playCount;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
