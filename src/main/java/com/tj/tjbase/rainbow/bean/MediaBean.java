/*
 * A plain data holder for one recommended account; it is Serializable, so it can be put into an
 * Intent or Bundle extra.
 */
package com.tj.tjbase.rainbow.bean;

import java.io.Serializable;

/**
 * 推荐媒体号: one self-media account recommended in a column list.
 */
public class MediaBean implements Serializable {

    private int id;
    private String name;
    // 头像
    private String imagePath;
    // 1 when the user has subscribed, 0 otherwise
    private int isSubscribe;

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

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Returns the raw flag; compare it with 1 to test for a subscription.
     */
    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }
}
