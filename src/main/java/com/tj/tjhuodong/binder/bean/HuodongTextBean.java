/*
 * Holds a single-line text form item and its live value. HuodongUploadTextBinder reads the label,
 * hint, regex, length cap, input type and required flag when binding, and writes each edit back
 * through setDefualtValue. The choice of constructor decides the field's kind: a custom field, an
 * OtherTextType field or an upload-target field.
 */
package com.tj.tjhuodong.binder.bean;

public class HuodongTextBean {

    //单行文本框的内容
    private String defualtValue;


    private String displayName;

    private String hint;

    //控制是否必填
    private boolean required;

    //唯一值的信息
    private String customUUID;

    private UploadCustomType uploadCustomType;
    private OtherTextType otherTextType;
    private UploadTargetType targetType;
    private String regex = "";
    /**
     * The default of 0 means no cap in the binder, which then clears the length filter and never
     * trims input; the regex starts empty.
     */
    private int textLength = 0;
    /**
     * Starts at 0 and is passed to setInputType unchanged when the row is bound.
     */
    private int inputType;


    public HuodongTextBean(UploadCustomType uploadCustomType,
                           boolean required,
                           String customUUID) {
        // Each constructor sets only one of uploadCustomType, otherTextType and targetType and
        // leaves the other two null. Only this constructor sets customUUID; otherwise it stays
        // null until setCustomUUID is called.
        this.uploadCustomType = uploadCustomType;
        this.required = required;
        this.customUUID = customUUID;
    }


    public HuodongTextBean(OtherTextType otherTextType,
                           boolean required) {
        this.otherTextType = otherTextType;
        this.required = required;
    }


    public HuodongTextBean(UploadTargetType targetType,
                           boolean required) {
        this.targetType = targetType;
        this.required = required;
    }

    public String getDefualtValue() {
        return defualtValue;
    }

    /**
     * The binder's watcher calls this on every edit, so the field holds the text as the user left
     * it, and that text is restored when the row is bound again.
     */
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

    public void setUploadCustomType(UploadCustomType uploadCustomType) {
        this.uploadCustomType = uploadCustomType;
    }

    public UploadTargetType getTargetType() {
        return targetType;
    }

    public void setTargetType(UploadTargetType targetType) {
        this.targetType = targetType;
    }

    public OtherTextType getOtherTextType() {
        return otherTextType;
    }

    public void setOtherTextType(OtherTextType otherTextType) {
        this.otherTextType = otherTextType;
    }

    public String getCustomUUID() {
        return customUUID;
    }

    public void setCustomUUID(String customUUID) {
        this.customUUID = customUUID;
    }

    public boolean isRequired() {
        return required;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public int getTextLength() {
        return textLength;
    }

    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }
}
