/*
 * Holds a custom radio-group form item: its label, option beans, custom type, required flag and
 * unique id, with the item type passed to HuodongBaseBean.
 */
package com.tj.tjhuodong.binder.bean;

import java.util.List;

/**
 * 上传的单选框
 */
public class HuodongRadioContainerBean extends HuodongBaseBean {

    private String displayName;

    /**
     * Null until setHuodongRadioBeanList is called; the list is stored as given.
     */
    private List<HuodongRadioBean> huodongRadioBeanList;

    private UploadCustomType uploadCustomType;

    private boolean required;

    private String customUUID;

    public HuodongRadioContainerBean(int itemType
            , UploadCustomType uploadCustomType, boolean required, String customUUID) {
        // The custom type, required flag and id have no setters, so the values given here stay
        // fixed for the life of the bean.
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

    public List<HuodongRadioBean> getHuodongRadioBeanList() {
        return huodongRadioBeanList;
    }

    public void setHuodongRadioBeanList(List<HuodongRadioBean> huodongRadioBeanList) {
        this.huodongRadioBeanList = huodongRadioBeanList;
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
