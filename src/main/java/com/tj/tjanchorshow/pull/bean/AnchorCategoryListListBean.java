/*
 * Maps one category entry with only an id and a categoryName, so an entry that lacks either key
 * leaves 0 or null.
 */
package com.tj.tjanchorshow.pull.bean;


/**
 * One anchor category (a tab of the anchor list).
 */
public class AnchorCategoryListListBean {
    private int id;
    private String categoryName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
