/*
 * Carries the id, name, department and head picture URL for one anchor card on the home page.
 * Because it is Serializable, a card can be put into an Intent or a Bundle as an extra.
 */
package com.tj.tjanchorshow.pull.bean;

import java.io.Serializable;

/**
 * An anchor card of the home page (getAnchorHome data.anchorList).
 */
public class AnchorHomeAnchorList implements Serializable {
    /**
     * This stays 0 when the response omits the key, so 0 cannot tell a missing id from a real one.
     */
    private int id;
    private String anchorName;
    private String department;
    private String headPictureUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public void setHeadPictureUrl(String headPictureUrl) {
        this.headPictureUrl = headPictureUrl;
    }
}
