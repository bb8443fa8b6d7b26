/*
 * Holds a label's id and name and a local check flag; every field has a setter, so a label can
 * also be built by hand.
 */
package com.tj.tjmediasub.bean;

/** A message-board label (listSelfMediaMessagesLabel); check marks the chosen one. */
public class MediaTagsLabelBean {
    private int id;
    private String labelName;
    /**
     * Starts false; nothing here stops two labels from both being marked as chosen.
     */
    private boolean check;

    public int getId() {
        return id;
    }
    public String getLabelName() {
        return labelName;
    }
    public boolean isCheck() {
        return check;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
    public void setCheck(boolean check) {
        this.check = check;
    }
}
