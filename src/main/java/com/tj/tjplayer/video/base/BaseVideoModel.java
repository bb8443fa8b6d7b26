/*
 * Fixes a title, path and cover at construction; there are no setters, and none of the three is
 * checked for null.
 */
package com.tj.tjplayer.video.base;

/**
 * What a player needs to show one source: its title, its play address and its cover image.
 * The models of the players (vod, live, ad, anchor) extend it.
 */
public class BaseVideoModel {

    private String title;
    private String path;
    private String thumb;

    public BaseVideoModel(String title, String path, String thumb) {
        this.title = title;
        this.path = path;
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    /** The play address (url of the stream or file). */
    public String getPath() {
        return path;
    }

    /** The url of the cover image shown before playback. */
    public String getThumb() {
        return thumb;
    }
}
