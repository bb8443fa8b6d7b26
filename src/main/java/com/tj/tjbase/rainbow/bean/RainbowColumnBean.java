/*
 * Holds one column heading row: the column's id, its display name and whether to show a "more"
 * entry, all filled in through setters after construction.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * 首页栏目标题条目: the column name, and whether a "more" entry opens the column.
 */
public class RainbowColumnBean extends RainbowBean {

    private int columnId;
    private String columnName;
    private boolean displayMore;

    /**
     * Uses the four-argument superclass constructor with no style, whereas the typed item beans
     * always pass a style.
     */
    public RainbowColumnBean(int id, int contentId, int contentType, int fromFlag) {
        super(id, contentId, contentType, fromFlag);
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public boolean isDisplayMore() {
        return displayMore;
    }

    public void setDisplayMore(boolean displayMore) {
        this.displayMore = displayMore;
    }
}
