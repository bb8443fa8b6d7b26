/*
 * A Serializable holder of one custom field of an entry: an id string, a label, an int type, an
 * int file type and an untyped value.
 */
package com.tj.tjhuodong.bean;

import java.io.Serializable;
import java.util.List;

public class CustomeItem implements Serializable {

    /** customType 1-3: a String; 4: a List<String>; 5: a List<CustomeItemFile>. */
    private Object value;

    /**
     * Returns the Object as stored. The caller casts it according to customType, and a mismatched
     * cast fails with ClassCastException.
     */
    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }


    private String customUUID;

    public String getCustomUUID() {
        return customUUID;
    }

    public void setCustomUUID(String customUUID) {
        this.customUUID = customUUID;
    }

    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    private int customType;

    public int getCustomType() {
        return customType;
    }

    public void setCustomType(int customType) {
        this.customType = customType;
    }

    /**
     * Held beside customType and never checked against it here.
     */
    private int fileType;

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
