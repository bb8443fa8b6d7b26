/*
 * Holds one playback speed choice and whether it is currently selected.
 */
package com.tj.tjplayer.video.vod.noraml.adapter;

public class VodVideoSpeedBean {
    private float playSpeed;
    /**
     * Defaults to false; it drives the row's marker visibility.
     */
    private boolean isSelect;       //是否被选中

    public VodVideoSpeedBean(float playSpeed) {
        this.playSpeed = playSpeed;
    }

    public float getPlaySpeed() {
        return playSpeed;
    }

    public void setPlaySpeed(float playSpeed) {
        this.playSpeed = playSpeed;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
