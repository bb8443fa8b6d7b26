/*
 * Fixes the form-field id once, at construction, so every row built on this base keeps it for its
 * whole life.
 */
package com.tj.tjhuodong.binder.bean;

/**
 * Base of the form rows: each row keeps the id of the form field it was built from, by which the
 * screens find its position in the list.
 */
public class HuodongBaseBean {

    /**
     * There is no setter, so this value cannot change after the constructor runs.
     */
    private int customId;

    public HuodongBaseBean(int customId) {
        this.customId = customId;
    }

    public int getCustomId() {
        return customId;
    }
}
