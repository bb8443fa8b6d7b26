/*
 * Holds only the header text; a null name means none was set.
 */
package com.tj.tjaudio.bean;

/**
 * A section header row of the audio detail list.
 */
public class AudioStandSectionBean {
    private String sectionName;

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
