/*
 * The only constructor takes the count, so every instance is built with a total; setTotal can
 * change it later.
 */
package com.tj.tjaudio.bean;

/**
 * The row that shows how many audios a column has.
 */
public class AudioTotalStageBean {
    private int total;

    public AudioTotalStageBean(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
