/*
 * Maps rows of the am_reservation table through xUtils annotations, pairing a channel id with a
 * time.
 */
package com.torvevo.xuyong.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A programme reservation kept by ReservationDao: the channel and the reserved time.
 */
@Table(name = "am_reservation")
public class Reservation {

    /**
     * Unlike KeyWord, autoGen is not set, so the stored id is whatever setId gave.
     */
    @Column(name = "id", isId = true)
    private int id;
    /**
     * Column names, including the spelling channle_id, must stay as written to match the table.
     */
    @Column(name = "channle_id")
    private int channelId;
    @Column(name = "reservationtime")
    private long reservationTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public long getReservationTime() {
        return reservationTime;
    }

    public void setReservationTime(long reservationTime) {
        this.reservationTime = reservationTime;
    }
}
