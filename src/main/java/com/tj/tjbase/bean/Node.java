/*
 * Describes one switchable site: its code, display name, and media server address and token. Being
 * Serializable, it can go into a Bundle. ConfigKeep stores the chosen one as Gson JSON and
 * rebuilds it from that JSON.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * A site node (city) the app can switch to, with its MMS media server address and token.
 */
public class Node implements Serializable {
    /**
     * The code that ConfigKeep.getNodeCode prefers over the configured default whenever it is
     * non-empty.
     */
    private String nodeCode;
    private String name;
    private String mmsUrl;
    private String mmsToken;

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMmsUrl() {
        return mmsUrl;
    }

    public void setMmsUrl(String mmsUrl) {
        this.mmsUrl = mmsUrl;
    }

    public String getMmsToken() {
        return mmsToken;
    }

    public void setMmsToken(String mmsToken) {
        this.mmsToken = mmsToken;
    }
}
