/*
 * Plain holder for one channel stream entry: a display name, a default flag and the stream URL. It
 * has plain getters and setters and no validation.
 */
package com.tj.tjaudio.bean;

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
