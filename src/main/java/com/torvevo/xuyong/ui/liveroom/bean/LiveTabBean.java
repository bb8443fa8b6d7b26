/*
 * An immutable live-room tab whose title, type and text are fixed by the constructor; getTitle and
 * getName both return the same title field.
 */
package com.torvevo.xuyong.ui.liveroom.bean;

import java.io.Serializable;

/** A tab of a live room: its title, its type (3: a page of text) and that text. */
public class LiveTabBean implements Serializable {
    private String title;
    private int tabType;
    private String text;

    /**
     * This is the only place the fields are set, since there are no setters, so a tab never
     * changes once it is built.
     */
    public LiveTabBean(String title, int tabType, String text) {
        this.title = title;
        this.tabType = tabType;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    /** The tab's name as the room's pager shows it (its title). */
    public String getName() {
        return title;
    }

    public int getTabType() {
        return tabType;
    }

    public String getText() {
        return text;
    }
}
