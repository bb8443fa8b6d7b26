/*
 * One points record with three strings: content, creation time and score.
 */
package com.torvevo.xuyong.bean;

import java.io.Serializable;
import java.util.List;

public class Integral  implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String creation_time;

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    /**
     * A String, so callers must parse it before arithmetic; any text is stored unchanged,
     * including non-numbers.
     */
    private String score;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
