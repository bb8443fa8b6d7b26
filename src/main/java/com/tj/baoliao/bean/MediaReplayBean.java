/*
 * Tells who replied to a tip-off: a flag, plus the replying channel's name and logo for display.
 * It must stay Serializable because NewBaoLiaoDetail implements Serializable and keeps it in a
 * field.
 */
package com.tj.baoliao.bean;

import java.io.Serializable;

/**
 * The self-media channel that replied to a tip-off (the detail's "SelfMediaFre"); when
 * isSelfMediaFre is false the reply is the administrator's.
 */
public class MediaReplayBean implements Serializable {
    private boolean isSelfMediaFre;
    private int selfMediaFreChannelId;
    private String selfMediaFreChannelName;
    private String logoUrl;

    public boolean isIsSelfMediaFre() {
        return isSelfMediaFre;
    }

    public String getSelfMediaFreChannelName() {
        return selfMediaFreChannelName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
