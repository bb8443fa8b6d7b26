/*
 * Wraps a single like count, which is 0 when the key is absent.
 */
package com.tj.tjanchorshow.pull.bean;


/**
 * getTopCountLogList data: how many likes a broadcast got.
 */
public class AnchorTop {
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
