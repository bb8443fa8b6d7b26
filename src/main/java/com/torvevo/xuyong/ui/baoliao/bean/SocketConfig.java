/*
 * A fixed upload target: the constructor sets all three values and there are no setters, so a new
 * target needs a new object.
 */
package com.torvevo.xuyong.ui.baoliao.bean;

import java.io.Serializable;

/** Where files are uploaded to: the server's address and port, and the kind of upload. */
public class SocketConfig implements Serializable {
    private String ip;
    private int port;
    /**
     * A plain int whose values are not named in this class.
     */
    private int type;

    public SocketConfig(String ip, int port, int type) {
        this.ip = ip;
        this.port = port;
        this.type = type;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public int getType() {
        return type;
    }
}
