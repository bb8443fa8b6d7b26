/*
 * Holds a read-only column id and name; with no setters, the values can only arrive through the
 * fields themselves.
 */
package com.tj.tjmediasub.bean;

/** A column (专栏) of one self-media account: a tab of MediaDetailActivity (getSelfContentCategoryList). */
public class MediaDetailColumnBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }
    public String getName() {
        return name;
    }
}
