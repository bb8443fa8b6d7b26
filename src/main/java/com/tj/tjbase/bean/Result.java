/*
 * Holds the status pair of a response. isSuccess is true only when suc equals SUC (1), so a Result
 * whose suc was never set (0) counts as failure.
 */
package com.tj.tjbase.bean;

/**
 * The status part of a server response: "suc" (1 means success) and "message".
 */
public class Result {
    public static final int SUC = 1;

    private int suc;
    private String msg;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return suc == SUC;
    }
}
