/*
 * Plain holder for one play address: a stream name, the URL to play and a string of counting
 * parameters. Each field has a getter and setter, with no checks.
 */
package com.tj.tjaudio.bean;

public class AudioDetailPlayUrlBean {
    private String bitStreamName;
    private String playUrl;
    private String countParams;

    public String getBitStreamName() {
        return bitStreamName;
    }

    public void setBitStreamName(String bitStreamName) {
        this.bitStreamName = bitStreamName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getCountParams() {
        return countParams;
    }

    public void setCountParams(String countParams) {
        this.countParams = countParams;
    }
}
