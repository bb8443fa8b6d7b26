/*
 * Holds one organizer entry: an int id, a name, a link, an int resource id and a thumbnail string,
 * each behind a plain getter and setter with no checks.
 */
package com.tj.tjhuodong.bean;

public class Organizers {
    private int id;
    private String organizerName;
    private String organizerURL;
    /**
     * Both an int resource id and a thumbnail string are kept; nothing here picks between them,
     * and the resource id is 0 when unset.
     */
    private int organizerResourceId;
    private String organizerThumbnail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrganizerName() {
        return organizerName;
    }

    public void setOrganizerName(String organizerName) {
        this.organizerName = organizerName;
    }

    public String getOrganizerURL() {
        return organizerURL;
    }

    public void setOrganizerURL(String organizerURL) {
        this.organizerURL = organizerURL;
    }

    public int getOrganizerResourceId() {
        return organizerResourceId;
    }

    public void setOrganizerResourceId(int organizerResourceId) {
        this.organizerResourceId = organizerResourceId;
    }

    public String getOrganizerThumbnail() {
        return organizerThumbnail;
    }

    public void setOrganizerThumbnail(String organizerThumbnail) {
        this.organizerThumbnail = organizerThumbnail;
    }
}
