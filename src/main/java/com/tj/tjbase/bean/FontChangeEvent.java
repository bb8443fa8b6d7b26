/*
 * Immutable flag event: the flag is fixed when the event is built, so a receiver only reads which
 * scale changed.
 */
package com.tj.tjbase.bean;

/**
 * EventBus event posted after a font scale change; isDetail tells the detail scale from the list
 * scale.
 */
public class FontChangeEvent {
    private boolean isDetail;

    public FontChangeEvent(boolean isDetail) {
        this.isDetail = isDetail;
    }

    public boolean isDetail() {
        return isDetail;
    }
}
