/*
 * Wraps one audio as just its list of play URLs; the list is null when the response leaves it out.
 */
package com.tj.tjaudio.bean;

import java.util.List;

/**
 * One audio of a detail, with its play URLs.
 */
public class AudioDetailListBean {
    private List<AudioDetailPlayUrlBean> playUrls;

    public List<AudioDetailPlayUrlBean> getPlayUrls() {
        return playUrls;
    }

    public void setPlayUrls(List<AudioDetailPlayUrlBean> playUrls) {
        this.playUrls = playUrls;
    }
}
