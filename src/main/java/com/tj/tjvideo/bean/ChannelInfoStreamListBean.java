/*
 * Plain holder for one stream of a channel: a display label, its URL and a default flag.
 */
package com.tj.tjvideo.bean;

public class ChannelInfoStreamListBean {

    private String displayName;
    private boolean isdefault;
    private String streamURL;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Named isIsdefault because the field itself already starts with "is".
     */
    public boolean isIsdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    public String getStreamURL() {
        return streamURL;
    }

    public void setStreamURL(String streamURL) {
        this.streamURL = streamURL;
    }
}
