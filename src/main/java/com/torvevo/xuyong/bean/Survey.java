/*
 * A serializable survey: an id, a title and the Vote questions it holds. Each Vote carries its own
 * items and rules.
 */
package com.torvevo.xuyong.bean;

import java.io.Serializable;
import java.util.List;

public class Survey  implements Serializable {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Null until set, so reading it earlier gives null and not an empty list.
     */
    private List<Vote> votes;

    public List<Vote> getVotes() {
        return votes;
    }

    public void setVotes(List<Vote> votes) {
        this.votes = votes;
    }
}
