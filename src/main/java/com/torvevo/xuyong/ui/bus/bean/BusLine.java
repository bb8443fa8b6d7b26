/*
 * Carries one line direction, from its line id and code to its first and last stops, and doubles
 * as a row of bus_line_history through the xUtils annotations. Only time can change after the
 * object is filled, so a viewed line can be restamped before it is saved again.
 */
package com.torvevo.xuyong.ui.bus.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * One direction of a bus line (updown 0 or 1), as the server lists it; also a row of the line
 * search history (BusLineHistoryDao, newest time first).
 */
@Table(name = "bus_line_history")
public class BusLine implements Serializable {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "lineId")
    private int lineId;
    @Column(name = "lineCode")
    private String lineCode;
    @Column(name = "updown")
    private int updown;
    @Column(name = "firstStation")
    private String firstStation;
    @Column(name = "lastStation")
    private String lastStation;
    /**
     * The only field with a setter, and the one the history's order rests on.
     */
    @Column(name = "time")
    private long time;

    public int getId() {
        return id;
    }

    public int getLineId() {
        return lineId;
    }

    public String getLineCode() {
        return lineCode;
    }

    public int getUpdown() {
        return updown;
    }

    public String getFirstStation() {
        return firstStation;
    }

    public String getLastStation() {
        return lastStation;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
