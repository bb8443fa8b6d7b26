/*
 * A serializable bean for one playable stream: a stream name, its play address and a default flag.
 */
package com.torvevo.xuyong.bean;

import java.io.Serializable;
import java.util.List;

public class Stream  implements Serializable {

    private String bitStreamName;

    public String getBitStreamName() {
        return bitStreamName;
    }

    public void setBitStreamName(String bitStreamName) {
        this.bitStreamName = bitStreamName;
    }

    private String playUrl;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * The getter is called isIsdefault because the field is named isdefault. Renaming either one
     * changes the property name that reflective bean mappers derive.
     */
    private boolean isdefault;

    public boolean isIsdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }
}
