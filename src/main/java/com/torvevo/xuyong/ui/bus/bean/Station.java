/*
 * Carries a stop's id and name and, mapped by the xUtils annotations to bus_station_history,
 * serves as a history row too; being Serializable, it can ride in Intent extras under "station".
 */
package com.torvevo.xuyong.ui.bus.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A bus stop; also a row of the station search history (BusStationHistoryDao, newest time first).
 */
@Table(name = "bus_station_history")
public class Station implements Serializable {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "stationId")
    private int stationId;
    @Column(name = "stationName")
    private String stationName;
    @Column(name = "time")
    private long time;

    public int getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public long getTime() {
        return time;
    }

    /**
     * Set on each tap in BusStationListAdapter just before the row is saved.
     */
    public void setTime(long time) {
        this.time = time;
    }
}
