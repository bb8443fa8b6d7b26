/*
 * Holds the video count for its row, given when the row is built and replaceable through setTotal.
 */
package com.tj.tjvideo.bean;

/**
 * The row that shows how many videos a column has.
 */
public class VideoTotalStageBean {
    private int total;

    public VideoTotalStageBean(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
