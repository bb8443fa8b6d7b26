/*
 * Holds a dropdown option; getPickerViewText gives back the same label as getLabel, for the picker
 * to display.
 */
package com.tj.tjhuodong.binder.bean;

/**
 * One option of a dropdown; the picker shows its label.
 */
public class HuodongSpannerOptions {

    private String label;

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

    /**
     * This returns exactly the label, so a null label shows as null here too.
     */
    public String getPickerViewText() {
        return label;
    }
}
