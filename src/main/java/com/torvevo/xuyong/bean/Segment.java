/*
 * A serializable pair of a title and a list of Stream entries. Each Stream holds a play address
 * and a default flag, so one Segment can offer several playable streams.
 */
package com.torvevo.xuyong.bean;

import java.io.Serializable;
import java.util.List;

public class Segment  implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private List<Stream> streamList;

    public List<Stream> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<Stream> streamList) {
        this.streamList = streamList;
    }
}
