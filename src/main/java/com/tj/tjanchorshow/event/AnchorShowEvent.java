package com.tj.tjanchorshow.event;

/**
 * LiveEventBus keys of the anchor show.
 */
public class AnchorShowEvent {
    /** Posted when the anchor's own broadcasts changed; MineAnchorHomeActivity reloads its list. */
    public static final String REFRESH_MINE_LIVE_LIST = "REFRESH_MINE_LIVE_LIST";
}
