/*
 * Carries one answered field for the request body; value is typed Object, so a serializer writes
 * either a string or an array.
 */
package com.tj.tjhuodong.http.requests;

/**
 * One filled form field as sent in valueList: the field's type and UUID and its value (a string,
 * or a list of strings for multiple choice).
 */
public class ValueListItem {

    private int type;

    /**
     * Holds a String for single answers or a List of String for multiple choice; readers must
     * check the type before casting.
     */
    private Object value;

    private String customUUID;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getCustomUUID() {
        return customUUID;
    }

    public void setCustomUUID(String customUUID) {
        this.customUUID = customUUID;
    }
}
