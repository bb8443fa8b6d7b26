/*
 * Holds a custom checkbox-group form item: its label, the option beans, the custom type, whether
 * it is required and its unique id.
 */
package com.tj.tjhuodong.binder.bean;

import java.util.List;

/**
 * 上传类型的复选框
 */
public class HuodongCheckBoxContainerBean extends HuodongBaseBean {

    private String displayName;

    /**
     * Null until setHuodongCheckBoxBeanList is called; the list is stored as given.
     */
    private List<HuodongCheckBoxBean> huodongCheckBoxBeanList;

    private UploadCustomType uploadCustomType;

    private boolean required;

    private String customUUID;

    public HuodongCheckBoxContainerBean(int itemType,
                                        UploadCustomType uploadCustomType,
                                        boolean required,
                                        String customUUID) {
        // The item type goes to HuodongBaseBean. The custom type, required flag and id have no
        // setters, so they are fixed here, while the label and options start null and are set
        // afterwards.
        super(itemType);
        this.uploadCustomType = uploadCustomType;
        this.required = required;
        this.customUUID = customUUID;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<HuodongCheckBoxBean> getHuodongCheckBoxBeanList() {
        return huodongCheckBoxBeanList;
    }

    public void setHuodongCheckBoxBeanList(List<HuodongCheckBoxBean> huodongCheckBoxBeanList) {
        this.huodongCheckBoxBeanList = huodongCheckBoxBeanList;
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
}
