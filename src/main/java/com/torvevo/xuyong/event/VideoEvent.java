/*
 * Event object carrying either an int in i or a column string; the constructor chosen fills one
 * field, and the other stays 0 or null.
 */
package com.torvevo.xuyong.event;

public class VideoEvent {
    public int i;
    public String column;

    public VideoEvent(int videoId) {
        this.i = videoId;
    }

    public VideoEvent(String column) {
        this.column = column;
    }
}
