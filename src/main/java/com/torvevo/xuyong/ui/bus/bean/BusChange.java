/*
 * Row type for the transfer search history, mapped to bus_change_history by the xUtils
 * annotations: the two stations' ids and names plus when the search was made. Everything but time
 * is fixed at construction; time has a setter so a row can be restamped.
 */
package com.torvevo.xuyong.ui.bus.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A transfer search that was made (from one station to another), kept by BusChangeHistoryDao.
 */
@Table(name = "bus_change_history")
public class BusChange {
    /**
     * Key column for the xUtils table; nothing in this class reads or sets it.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "startStationId")
    private int startStationId;
    @Column(name = "startStation")
    private String startStation;
    @Column(name = "endStationId")
    private int endStationId;
    @Column(name = "endStation")
    private String endStation;
    @Column(name = "time")
    private long time;

    public BusChange() {
    }

    public BusChange(int startStationId, String startStation, int endStationId, String endStation, long time) {
        this.startStationId = startStationId;
        this.startStation = startStation;
        this.endStationId = endStationId;
        this.endStation = endStation;
        this.time = time;
    }

    public int getStartStationId() {
        return startStationId;
    }

    public String getStartStation() {
        return startStation;
    }

    public int getEndStationId() {
        return endStationId;
    }

    public String getEndStation() {
        return endStation;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
