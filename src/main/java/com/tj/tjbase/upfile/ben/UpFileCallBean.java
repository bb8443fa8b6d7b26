/*
 * Holds the server's answer for one upload: kind, id and URL.
 */
package com.tj.tjbase.upfile.ben;

/**
 * An uploaded file as the server knows it: its resource id (picture or stream id), its URL and the
 * kind it was uploaded as (1 picture, 3 video).
 */
public class UpFileCallBean {
    private final int type;
    /**
     * Never 0 when built by PushFileManager.parse, which rejects a zero id.
     */
    private final int id;
    private final String url;

    public UpFileCallBean(int type, int id, String url) {
        this.type = type;
        this.id = id;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
