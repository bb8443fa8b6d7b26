/*
 * Keeps Station records in the xUtils database, looked up by stationName. addStation either copies
 * the new time onto the stored row with that name and updates it, or saves the new station.
 * getStationHistories returns rows by time, descending.
 */
package com.torvevo.xuyong.db;

import com.torvevo.xuyong.ui.bus.bean.Station;
import com.tj.tjbase.TJBase;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class BusStationHistoryDao {
	private DbManager db = x.getDb(TJBase.getInstance().getDaoConfig());

	public Station exist(String stationName) throws DbException {
		Station station = db.selector(Station.class)
				.where("stationName", "=", stationName).findFirst();
		return station;
	}

	public void addStation(Station station) throws DbException {
		Station temp = exist(station.getStationName());
		if (temp != null) {
			temp.setTime(station.getTime());
			db.update(temp);
		} else {
			db.save(station);
		}
	}

	public void deteleStation(String stationName) throws DbException {
		WhereBuilder whereBuilder = WhereBuilder.b("stationName", "=",
				stationName);
		db.delete(Station.class, whereBuilder);
	}

	public List<Station> getStationHistories() throws DbException {
		return db.selector(Station.class).orderBy("time", true).findAll();
	}

	/**
	 * Clearing all rows prints any failure instead of throwing, while the other methods pass
	 * DbException to the caller.
	 */
	public void deteleAll() {
		try {
			db.delete(Station.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
