/*
 * Event object carrying either a tab name or a numeric id; each constructor sets only one of the
 * two.
 */
package com.torvevo.xuyong.event;

public class MainTabEvent {
    public String tab;
    public int id;

    public MainTabEvent(String tab) {
        this.tab = tab;
    }

    public MainTabEvent(int id) {
        this.id = id;
    }
}
