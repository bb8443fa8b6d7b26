/*
 * Holds a tab's id and display name; the id is what tells the tabs apart.
 */
package com.tj.tjmediasub.bean;

/** A tab of the self-media home (MediaHomeFragment): id 1 newest, 2 follow. */
public class MediaColumnBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
}
