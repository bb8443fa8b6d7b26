/*
 * A Serializable bean whose identity rests on columnId alone, with two reserved negative ids for
 * local columns.
 */
package com.torvevo.xuyong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A column of the home tabs as the subscription calls give it: id, name, whether it has
 * subcolumns, its picture, its type (1: local to the app, 2: from the server) and its subscription
 * state. Two beans are the same column when their ids are equal (the tab and edit lists hold
 * separate copies).
 */
public class ColumnBean implements Serializable {
    /** The app's own self-media column (the media home), not a server column. */
    public static final int LOCAL_COLUMN_MEDIA_ID = -1;
    /**
     * Display name paired with LOCAL_COLUMN_MEDIA_ID.
     */
    public static final String LOCAL_COLUMN_MEDIA_NAME = "媒体号";
    /** The self-media column of the media one follows. */
    public static final int LOCAL_COLUMN_MEDIA_ATTENTION_ID = -2;


    /**
     * Local columns use the negative constants above; since equality uses this id only, any bean
     * holding -1 or -2 compares equal to the matching local column.
     */
    private int columnId;

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    private String columnName;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    private boolean existSubcolumn;

    public boolean isExistSubcolumn() {
        return existSubcolumn;
    }

    public void setExistSubcolumn(boolean existSubcolumn) {
        this.existSubcolumn = existSubcolumn;
    }

    private String column_img;

    public String getColumn_img() {
        return column_img;
    }

    public void setColumn_img(String column_img) {
        this.column_img = column_img;
    }

    private int columnType;

    public int getColumnType() {
        return columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    private int subscribed;

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }
    /**
     * Name, picture, type and subscription state are ignored; a subclass instance with the same id
     * also matches, and null gives false.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ColumnBean && ((ColumnBean) o).columnId == columnId;
    }

    /**
     * Returns the id itself, so equal beans share a hash as HashMap and HashSet require; for
     * example, id -2 hashes to -2.
     */
    @Override
    public int hashCode() {
        return columnId;
    }
}
