/*
 * Holds an upload form item for media sources: the entries added so far, the source type, a source
 * count, help text, label, custom and target types, required flag and unique id. The item type
 * goes to HuodongBaseBean. Unlike the radio and checkbox container beans, most fields here have
 * setters and can change after construction.
 */
package com.tj.tjhuodong.binder.bean;

import java.util.List;

/**
 * 多样资源元素的装饰
 */
public class HuodongSourceContainerBean extends HuodongBaseBean {

    /**
     * Typed as List<Object>, so it can hold entries of different classes, and reading it needs a
     * type check on each element. Null until set.
     */
    private List<Object> huodongUploadSourceBeans;
    //可以是图片的上传
    private UploadSourceType uploadSourceType;
    //上传资源的数量
    private int sourceNumber = 1;

    private String help;

    private String displayName;

    /**
     * Set only through its setter; neither constructor takes it.
     */
    private UploadCustomType uploadCustomType;

    /**
     * Null unless setTargetType is called; neither constructor sets it.
     */
    private UploadTargetType targetType;

    //控制是否必填
    private boolean required;

    //唯一值的信息
    private String customUUID;


    public HuodongSourceContainerBean(int itemType,
                                      UploadSourceType uploadSourceType,
                                      boolean required) {
        // This constructor leaves customUUID null until setCustomUUID is called; the four-argument
        // one sets it directly.
        super(itemType);
        this.uploadSourceType = uploadSourceType;
        this.required = required;
    }

    public HuodongSourceContainerBean(int itemType,
                                      UploadSourceType uploadSourceType,
                                      boolean required,
                                      String customUUID) {
        super(itemType);
        this.uploadSourceType = uploadSourceType;
        this.required = required;
        this.customUUID = customUUID;
    }

    public List<Object> getHuodongUploadSourceBeans() {
        return huodongUploadSourceBeans;
    }

    public void setHuodongUploadSourceBeans(List<Object> huodongUploadSourceBeans) {
        this.huodongUploadSourceBeans = huodongUploadSourceBeans;
    }

    public UploadSourceType getUploadSourceType() {
        return uploadSourceType;
    }

    public void setUploadSourceType(UploadSourceType uploadSourceType) {
        this.uploadSourceType = uploadSourceType;
    }

    public int getSourceNumber() {
        return sourceNumber;
    }

    public void setSourceNumber(int sourceNumber) {
        this.sourceNumber = sourceNumber;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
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

    public boolean isRequired() {
        return required;
    }

    public String getCustomUUID() {
        return customUUID;
    }

    public void setCustomUUID(String customUUID) {
        this.customUUID = customUUID;
    }
}
