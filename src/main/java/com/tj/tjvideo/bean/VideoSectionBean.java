/*
 * Holds the name shown on one section header row; it stays null until setSectionName is called.
 */
package com.tj.tjvideo.bean;

/**
 * A section header row of the video detail list.
 */
public class VideoSectionBean {
    private String sectionName;

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
