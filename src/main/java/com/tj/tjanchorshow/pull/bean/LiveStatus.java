/*
 * Gives the live, notice and review states the integer codes 1, 2 and 3.
 */
package com.tj.tjanchorshow.pull.bean;

public enum LiveStatus {

    /**
     * 1为直播
     */
    Live(1),

    /**
     * 2为预告
     */
    Notice(2),

    /**
     * 3为回顾
     */
    Review(3);

    public int value;

    private LiveStatus(int value) {
        this.value = value;
    }
}
