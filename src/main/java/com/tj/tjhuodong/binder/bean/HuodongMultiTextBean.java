/*
 * Holds the state of a custom multi-line text field: its current content, label, hint, required
 * flag, unique id, custom type and input rules. It does not extend HuodongBaseBean. Its fields
 * match those of HuodongTextBean except for the other-text and target types.
 */
package com.tj.tjhuodong.binder.bean;

public class HuodongMultiTextBean {
    //多行文本框的内容
    private String defualtValue;

    private String displayName;

    private String hint;

    //控制是否必填
    private boolean required;

    //唯一值的信息
    private String customUUID;

    private UploadCustomType uploadCustomType;

    /**
     * The regex defaults to an empty string and textLength to 0; inputType stays 0 until
     * setInputType is called.
     */
    private String regex = "";
    private int textLength = 0;
    private int inputType;

    public HuodongMultiTextBean(UploadCustomType uploadCustomType,
                                boolean required,
                                String customUUID) {
        // The custom type, required flag and id have no setters, so they are fixed here; the other
        // fields start null or at their defaults.
        this.uploadCustomType = uploadCustomType;
        this.required = required;
        this.customUUID = customUUID;
    }

    public String getDefualtValue() {
        return defualtValue;
    }

    public void setDefualtValue(String defualtValue) {
        this.defualtValue = defualtValue;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public UploadCustomType getUploadCustomType() {
        return uploadCustomType;
    }

    public boolean isRequired() {
        return required;
    }

    public String getCustomUUID() {
        return customUUID;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public int getTextLength() {
        return textLength;
    }

    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }
}
