/*
 * Holds a category's id and name from the data, plus a local check flag that only the setter
 * changes.
 */
package com.tj.tjmediasub.bean;

/** A self-media category (getSelfMediaCategoryList); check marks the one chosen in MediaMoreSubActivity. */
public class MediaSelfCategoryBean {
    private int id;
    private String name;
    /**
     * Starts false; the caller has to clear the other entries itself to keep a single category
     * chosen.
     */
    private boolean check;

    public int getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public boolean isCheck() {
        return check;
    }
    public void setCheck(boolean check) {
        this.check = check;
    }
}
