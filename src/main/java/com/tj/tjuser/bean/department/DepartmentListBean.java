/*
 * Holds one unit with its id, name and departments as the upper level of a two-level picker. The
 * unit's name labels its option, and childrenList supplies the options shown below it.
 */
package com.tj.tjuser.bean.department;

import java.util.List;

/**
 * A unit and its departments (v1/getDepartmentList, read with Gson).
 */
public class DepartmentListBean {
    private int id;
    private String name;
    /**
     * Null when the answer had no childrenList, so callers must check it before reading options.
     */
    private List<DepartmentChildrenListBean> childrenList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DepartmentChildrenListBean> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<DepartmentChildrenListBean> childrenList) {
        this.childrenList = childrenList;
    }

    /** The picker's text for this option. */
    public String getPickerViewText() {
        // Returns name unchanged; a null name gives a null label, the same as for a department.
        return name;
    }
}
