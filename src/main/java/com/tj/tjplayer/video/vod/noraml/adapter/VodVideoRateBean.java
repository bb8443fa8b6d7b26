/*
 * Holds one rate choice: its display label, its play URL(s), and whether it is the current
 * selection.
 */
package com.tj.tjplayer.video.vod.noraml.adapter;

public class VodVideoRateBean {

    private String rateStr;
    private String playUrls;
    /**
     * Starts false; the selection marker in the row shows only when this is true.
     */
    private boolean isSelect;       //是否被选中

    /**
     * The URL comes first and the label second, the reverse of the field order.
     */
    public VodVideoRateBean(String playUrls, String rateStr) {
        this.playUrls = playUrls;
        this.rateStr = rateStr;
    }

    public String getRateStr() {
        return rateStr;
    }

    public void setRateStr(String rateStr) {
        this.rateStr = rateStr;
    }

    public String getPlayUrls() {
        return playUrls;
    }

    public void setPlayUrls(String playUrls) {
        this.playUrls = playUrls;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
