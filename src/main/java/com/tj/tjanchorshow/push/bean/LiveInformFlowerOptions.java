/*
 * Wraps the list of flower gift options for a live room; the list is null until set.
 */
package com.tj.tjanchorshow.push.bean;

import java.util.List;

public class LiveInformFlowerOptions {

    private List<LiveInformFlowerOptionBean> options;

    public List<LiveInformFlowerOptionBean> getOptions() {
        return options;
    }

    public void setOptions(List<LiveInformFlowerOptionBean> options) {
        this.options = options;
    }

}
