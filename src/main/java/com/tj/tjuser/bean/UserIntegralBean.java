/*
 * Holds one line of the points record as three strings with getters and setters; it has no logic,
 * and every field is null until set.
 */
package com.tj.tjuser.bean;

/**
 * One line of the points record (scoreDetails): what earned or spent the points, the points (e.g.
 * "+5") and when.
 */
public class UserIntegralBean {
    private String content;
    /**
     * The sign is part of the text, as in "+5", so any arithmetic needs a parse that accepts a
     * leading plus.
     */
    private String score;
    /**
     * Kept as text; nothing here checks its format.
     */
    private String creation_time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }
}
