/*
 * Holds one department option with its id and name. getPickerViewText hands the name to the picker
 * as the option's label.
 */
package com.tj.tjuser.bean.department;

/**
 * A department under a unit (v1/getDepartmentList, read with Gson); its name is what the picker
 * shows.
 */
public class DepartmentChildrenListBean {
    private int id;
    private String name;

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

    /** The picker's text for this option. */
    public String getPickerViewText() {
        // Returns name unchanged, so a null name gives a null label.
        return name;
    }
}
