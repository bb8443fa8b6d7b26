/*
 * Carries a subscription change between screens through LiveEventBus. Its keys are
 * "tjmediasubsub_state" and "tjmediasubsub_follow". subState is fixed when the event is built,
 * while subId and position are set afterwards. position stays -1 unless a sender sets it, which
 * tells a receiver that no list row is tied to the change.
 */
package com.tj.tjbase.bean;

/**
 * LiveEventBus payload for a self-media subscription change. REFRESH_MEDIA_SUB_STATE carries this
 * event; REFRESH_MEDIA_SUB_FOLLOW carries a plain String and only asks the follow list to reload.
 */
public class MediaSubMessageEvent {
    private static String BASE = "tjmediasub";
    public static String REFRESH_MEDIA_SUB_STATE = BASE + "sub_state";
    public static String REFRESH_MEDIA_SUB_FOLLOW = BASE + "sub_follow";

    private int subState; // 1 订阅 0 取消订阅
    private int subId;
    private int position = -1; // 列表中的位置, -1 表示没有

    public MediaSubMessageEvent(int subState) {
        this.subState = subState;
    }

    public int getSubState() {
        return subState;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
