/*
 * Persists Reservation rows in the xUtils database, with a lookup by channel and exact reservation
 * time, save-or-update, delete by id and a full read in no set order.
 */
package com.torvevo.xuyong.db;

import com.torvevo.xuyong.bean.Reservation;
import com.tj.tjbase.TJBase;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ReservationDao {
	private DbManager db = x.getDb(TJBase.getInstance().getDaoConfig());

	public Reservation isReservated(int channelID, long reservationTime)
			throws DbException {
		// Both the channel and the reservationtime must match exactly; the first such row is
		// returned, or null when none does.
		Reservation reservation = db.selector(Reservation.class)
				.where("channle_id", "=", channelID)
				.and("reservationtime", "=", reservationTime).findFirst();
		if (reservation != null) {
			return reservation;
		} else {
			return null;
		}
	}

	public void addReservation(Reservation reservation) throws DbException {
		db.saveOrUpdate(reservation);
	}

	public void deteleReservation(int id) throws DbException {
		WhereBuilder whereBuilder = WhereBuilder.b("id", "=", id);
		db.delete(Reservation.class, whereBuilder);
	}

	public List<Reservation> getReservations() throws DbException {
		return db.selector(Reservation.class).findAll();
	}
}
