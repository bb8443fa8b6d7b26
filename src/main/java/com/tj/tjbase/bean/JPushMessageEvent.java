/*
 * The static key REFRESH_JPUSH_OPEN_STATE is the prefix joined to the suffix
 * ("tjjpushopen_state"). Both publisher and observer must use that key, and the event carries only
 * the new on/off state.
 */
package com.tj.tjbase.bean;

/**
 * LiveEventBus payload sent when the user switches push messages on or off.
 */
public class JPushMessageEvent {
    private static String BASE = "tjjpush";
    public static String REFRESH_JPUSH_OPEN_STATE = BASE + "open_state";

    private boolean openState;

    public JPushMessageEvent(boolean openState) {
        this.openState = openState;
    }

    public boolean isOpenState() {
        return openState;
    }
}
