/*
 * Carries one column's id, name and picture URL as received; an absent value leaves 0 or null.
 */
package com.tj.tjaudio.bean;

/**
 * An essence column: id, name and picture.
 */
public class FineColumnItemBean {
    private int id;
    private String name;
    private String picUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
