/*
 * Holds a section header's name and an int status. AnchorSectionItemBinder shows the name and,
 * only when the status is 0, shows a flag and lets the header open AnchorListActivity.
 */
package com.tj.tjanchorshow.pull.itembinder;

public class AnchorSectionBean {

    private String sectionName;
    private int liveStatus;

    /**
     * Both values are fixed at construction; the setters can change them, but a row already bound
     * shows the new values only after it is bound again.
     */
    public AnchorSectionBean(String sectionName, int liveStatus) {
        this.sectionName = sectionName;
        this.liveStatus = liveStatus;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }
}
