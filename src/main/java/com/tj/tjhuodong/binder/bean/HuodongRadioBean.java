/*
 * Holds one radio option with its own id, its label and its default flag; the id sets it apart
 * from the checkbox and dropdown options.
 */
package com.tj.tjhuodong.binder.bean;

/**
 * One option of a radio group; isDefault 1 means chosen.
 */
public class HuodongRadioBean {

    private int id;

    private String label;

    /**
     * This is 0 (not chosen) until it is set; the code here does not stop two options from both
     * being marked as chosen.
     */
    private int isDefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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
