/* Stand-in for StarrySky's SongInfo (not served here): one entry of the play list. */
package com.lzx.starrysky.provider;

public class SongInfo {
    private String songId;
    private String songUrl;
    private String songName;
    private String songCover;
    private Object objectValue;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongCover() {
        return songCover;
    }

    public void setSongCover(String songCover) {
        this.songCover = songCover;
    }

    /** Any value the app attaches to the song (e.g. the tag of the screen that started it). */
    public Object getObjectValue() {
        return objectValue;
    }

    public void setObjectValue(Object objectValue) {
        this.objectValue = objectValue;
    }
}
