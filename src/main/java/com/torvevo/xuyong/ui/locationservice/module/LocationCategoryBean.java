/*
 * Serializable data holder describing one location category: its id, display name, node colours
 * for the normal and selected states, and four icon resource names. It is used by
 * LocationMarkListView, which hands it to the list adapter and uses its id when searching.
 */
package com.torvevo.xuyong.ui.locationservice.module;

import java.io.Serializable;

/**
 * Implements Serializable, so any field added here must also be a primitive, a String or another
 * Serializable type, or serialization will fail.
 */
public class LocationCategoryBean implements Serializable {
    /**
     * Sent as the category id in Api.getServiceList when the list view runs a search.
     */
    private int id;
    private String categoryName;
    /**
     * Colours and icon names are kept as raw strings and are not parsed or checked in this class.
     */
    private String nodeDefaultColor;
    private String nodeSelectedColor;
    private String iconResource;
    private String iconSelectedResource;
    private String iconNodeResource;
    private String iconNodeSelectedResource;
    /**
     * Held as an int rather than a boolean; this class puts no range on its value.
     */
    private int isSelected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getNodeDefaultColor() {
        return nodeDefaultColor;
    }

    public void setNodeDefaultColor(String nodeDefaultColor) {
        this.nodeDefaultColor = nodeDefaultColor;
    }

    public String getNodeSelectedColor() {
        return nodeSelectedColor;
    }

    public void setNodeSelectedColor(String nodeSelectedColor) {
        this.nodeSelectedColor = nodeSelectedColor;
    }

    public String getIconResource() {
        return iconResource;
    }

    public void setIconResource(String iconResource) {
        this.iconResource = iconResource;
    }

    public String getIconSelectedResource() {
        return iconSelectedResource;
    }

    public void setIconSelectedResource(String iconSelectedResource) {
        this.iconSelectedResource = iconSelectedResource;
    }

    public String getIconNodeResource() {
        return iconNodeResource;
    }

    public void setIconNodeResource(String iconNodeResource) {
        this.iconNodeResource = iconNodeResource;
    }

    public String getIconNodeSelectedResource() {
        return iconNodeSelectedResource;
    }

    public void setIconNodeSelectedResource(String iconNodeSelectedResource) {
        this.iconNodeSelectedResource = iconNodeSelectedResource;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}
