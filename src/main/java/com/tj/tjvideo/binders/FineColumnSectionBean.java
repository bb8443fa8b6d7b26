/*
 * Holds the column name shown on a section header row; it is given to the constructor and can be
 * replaced later.
 */
package com.tj.tjvideo.binders;

/**
 * A section header row with its name.
 */
public class FineColumnSectionBean {
    private String columnName;

    public FineColumnSectionBean(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }
}
