/*
 * Holds one service category for the find screen, parsed by Gson from the list responses. The
 * category id, name and picture address come with its list of AppFindButtonBean entries. Three
 * extra values, isSelect, firstPosition and secondPosition, sit beside them with getters and
 * setters.
 */
package com.torvevo.xuyong.ui.find.bean;

import java.util.List;

public class AppFindServiceBean {

    private int classifyId;
    private String classifyName;
    private String classifyPictureUrl;
    /**
     * Gson fills these fields by matching JSON keys to the field names, so renaming a field
     * changes which key it reads.
     */
    private List<AppFindButtonBean> serviceInfoArray;

    /**
     * The class has a no-argument constructor, so Gson keeps these starting values of false and 0
     * unless the JSON carries the same key names.
     */
    private boolean isSelect = false;

    private int firstPosition = 0;

    private int secondPosition = 0;

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public List<AppFindButtonBean> getServiceInfoArray() {
        return serviceInfoArray;
    }

    public void setServiceInfoArray(List<AppFindButtonBean> serviceInfoArray) {
        this.serviceInfoArray = serviceInfoArray;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyPictureUrl() {
        return classifyPictureUrl;
    }

    public void setClassifyPictureUrl(String classifyPictureUrl) {
        this.classifyPictureUrl = classifyPictureUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getFirstPosition() {
        return firstPosition;
    }

    public void setFirstPosition(int firstPosition) {
        this.firstPosition = firstPosition;
    }

    public int getSecondPosition() {
        return secondPosition;
    }

    public void setSecondPosition(int secondPosition) {
        this.secondPosition = secondPosition;
    }
}
