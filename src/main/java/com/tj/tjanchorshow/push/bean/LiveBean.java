/*
 * Holds the two addresses needed to go live: where the stream is pushed and where the barrage
 * server is. Their names match the pushUrl and barrageServerUrl fields of LiveConfig and
 * LiveInformBean.
 */
package com.tj.tjanchorshow.push.bean;

public class LiveBean {

    /**
     * barrageServerUrl : ks
     * pushUrl : ks
     */

    private String barrageServerUrl;
    private String pushUrl;

    public String getBarrageServerUrl() {
        return barrageServerUrl;
    }

    public void setBarrageServerUrl(String barrageServerUrl) {
        this.barrageServerUrl = barrageServerUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }
}
