/*
 * Holds the label and default flag of a checkbox option; the flag is a plain int, and any value
 * other than 1 counts as unchecked.
 */
package com.tj.tjhuodong.binder.bean;

/**
 * One option of a checkbox group; isDefault 1 means checked.
 */
public class HuodongCheckBoxBean {

    private String label;

    /**
     * This is an int rather than a boolean, so it stays 0 (unchecked) until it is set.
     */
    private int isDefault;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
