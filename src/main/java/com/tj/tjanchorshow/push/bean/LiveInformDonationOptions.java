/*
 * Describes donation choices for a live room: whether a custom amount is allowed, plus a list of
 * preset options, each with an amount and a unit in the sample shape.
 */
package com.tj.tjanchorshow.push.bean;

import java.util.List;

public class LiveInformDonationOptions {

    /**
     * supportCustom : false
     * options : [{"money":1,"unit":"ks"},{"money":2,"unit":"ks"}]
     */

    private boolean supportCustom;
    /**
     * Null until set; callers should check before looping over it.
     */
    private List<LiveInformDonationOptionBean> options;

    public boolean isSupportCustom() {
        return supportCustom;
    }

    public void setSupportCustom(boolean supportCustom) {
        this.supportCustom = supportCustom;
    }

    public List<LiveInformDonationOptionBean> getOptions() {
        return options;
    }

    public void setOptions(List<LiveInformDonationOptionBean> options) {
        this.options = options;
    }

}
