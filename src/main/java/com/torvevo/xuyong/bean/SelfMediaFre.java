/*
 * A serializable bean of four values: a logo address, a channel id and two flags. It has only
 * getters and setters and computes nothing, so each value is whatever the last setter or
 * deserializer put there.
 */
package com.torvevo.xuyong.bean;

import java.io.Serializable;
import java.util.List;

public class SelfMediaFre  implements Serializable {

    private String logoUrl;

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * Stays 0 until set, because an int field cannot be null.
     */
    private int selfMediaFreChannelId;

    public int getSelfMediaFreChannelId() {
        return selfMediaFreChannelId;
    }

    public void setSelfMediaFreChannelId(int selfMediaFreChannelId) {
        this.selfMediaFreChannelId = selfMediaFreChannelId;
    }

    private boolean selfMediaFre;

    public boolean isSelfMediaFre() {
        return selfMediaFre;
    }

    public void setSelfMediaFre(boolean selfMediaFre) {
        this.selfMediaFre = selfMediaFre;
    }

    private boolean subscribeStatus;

    public boolean isSubscribeStatus() {
        return subscribeStatus;
    }

    public void setSubscribeStatus(boolean subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }
}
