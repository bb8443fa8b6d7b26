/*
 * Holds one parsed barrage message: a check flag plus its content, which carries the sender, the
 * message type and a nested body. Both fields stay at their defaults, false and null, until the
 * setters run.
 */
package com.tj.websocket;

/**
 * One message of a live room's barrage channel, as the barrage server sends it.
 */
public class BarrageNode {

    private boolean checkStatus;
    private BarrageNodeContent content;

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    public BarrageNodeContent getContent() {
        return content;
    }

    public void setContent(BarrageNodeContent content) {
        this.content = content;
    }
}
