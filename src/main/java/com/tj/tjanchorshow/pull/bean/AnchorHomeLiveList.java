/*
 * Holds one broadcast's id, title, cover picture, anchor name, head picture, start date and
 * status. Every field is a plain value with a getter and a setter. Because the class is
 * Serializable, an item can travel as an Intent extra.
 */
package com.tj.tjanchorshow.pull.bean;

import java.io.Serializable;

/**
 * A broadcast of the home page or an anchor's page (live, notice and review lists); liveStatus is set by the screen from the list it came in.
 */
public class AnchorHomeLiveList implements Serializable {
    private int id;
    private String anchorliveName;
    private String anchorlivePicUrl;
    private String anchorName;
    private String anchorHeadPictureUrl;
    /**
     * The start date is kept as the string the response gives, and nothing in this class parses
     * it.
     */
    private String startDate;
    /**
     * This is 0 whatever list the item came from, and it keeps that value until setLiveStatus is
     * called.
     */
    private int liveStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAnchorliveName() {
        return anchorliveName;
    }

    public void setAnchorliveName(String anchorliveName) {
        this.anchorliveName = anchorliveName;
    }

    public String getAnchorlivePicUrl() {
        return anchorlivePicUrl;
    }

    public void setAnchorlivePicUrl(String anchorlivePicUrl) {
        this.anchorlivePicUrl = anchorlivePicUrl;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorHeadPictureUrl() {
        return anchorHeadPictureUrl;
    }

    public void setAnchorHeadPictureUrl(String anchorHeadPictureUrl) {
        this.anchorHeadPictureUrl = anchorHeadPictureUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }
}
