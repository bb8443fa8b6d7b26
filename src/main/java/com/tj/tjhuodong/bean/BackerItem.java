/*
 * A Serializable holder of one backer's id, name, link, resource id and thumbnail, with plain
 * getters and setters. It is also the item type of BackerAdapter's list, which OrganizerAdapter
 * and SponsorAdapter fill by converting their own beans.
 */
package com.tj.tjhuodong.bean;

import java.io.Serializable;
import java.util.List;

public class BackerItem  implements Serializable {

    /**
     * Those two converters set only the name and thumbnail, so id and backerResourceId stay 0 and
     * backerURL stays null for such items.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String backerName;

    public String getBackerName() {
        return backerName;
    }

    public void setBackerName(String backerName) {
        this.backerName = backerName;
    }

    private String backerURL;

    public String getBackerURL() {
        return backerURL;
    }

    public void setBackerURL(String backerURL) {
        this.backerURL = backerURL;
    }

    private int backerResourceId;

    public int getBackerResourceId() {
        return backerResourceId;
    }

    public void setBackerResourceId(int backerResourceId) {
        this.backerResourceId = backerResourceId;
    }

    private String backerThumbnail;

    public String getBackerThumbnail() {
        return backerThumbnail;
    }

    public void setBackerThumbnail(String backerThumbnail) {
        this.backerThumbnail = backerThumbnail;
    }
}
