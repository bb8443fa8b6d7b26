/*
 * Holds one picture address as a plain string; nothing checks or changes it between the setter and
 * the getter.
 */
package com.tj.tjhuodong.bean;

/**
 * A picture of an entry (ApplyFormListItem.pictures, read with Gson): its address.
 */
public class PicObj {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
