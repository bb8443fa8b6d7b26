/*
 * Plain value holder: each constructor fills a different field (tab, id, or isTop with topCount),
 * and every field it leaves out keeps its Java default of null, 0 or false.
 */
package com.tj.baoliao.evenbus;

public class MyShowViewEvent {
    public static final int EVENT_TYPE_CHANNEL_ID = 1000;
    public static final int EVENT_VIDEO_PHOTO_DELAY = 2000;
    public static final int EVENT_REPLY_ZAN = 3000;
    public int channelId;

    public MyShowViewEvent() {
    }

    public String tab;
    public int id;
    public boolean isTop;

    public MyShowViewEvent(String tab) {
        this.tab = tab;
    }

    public MyShowViewEvent(int id) {
        this.id = id;
    }

    public MyShowViewEvent(boolean istop, int topCount) {
        this.isTop = istop;
        this.topCount = topCount;
    }

    /**
     * No constructor sets it, so it stays 0 until setEventType is called.
     */
    private int eventType;
    public int topCount;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getChannelId() {
        return channelId;
    }

}
