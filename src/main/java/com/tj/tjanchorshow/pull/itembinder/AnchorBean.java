/*
 * Holds an anchor's photo URL, name and channel text. All three are set together by the
 * constructor, and each can be replaced later through its own setter.
 */
package com.tj.tjanchorshow.pull.itembinder;

public class AnchorBean {
    private String photoUrl;
    private String anchorName;
    private String anchorChannel;

    /**
     * Stores the arguments exactly as given, with no null or empty checks, so callers decide what
     * an absent value looks like.
     */
    public AnchorBean(String photoUrl, String anchorName, String anchorChannel) {
        this.photoUrl = photoUrl;
        this.anchorName = anchorName;
        this.anchorChannel = anchorChannel;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorChannel() {
        return anchorChannel;
    }

    public void setAnchorChannel(String anchorChannel) {
        this.anchorChannel = anchorChannel;
    }
}
