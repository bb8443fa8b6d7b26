/*
 * Holds one step row of a transfer route as a type code and its text, both fixed in the
 * constructor.
 */
package com.torvevo.xuyong.ui.bus.bean;

/**
 * A row of a route's steps. Type: 1 ride, 2 get off, 3 start, 4 end, 5 connecting line.
 */
public class ChangeLineDetail {
    private int type;
    private String text;

    public ChangeLineDetail(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
