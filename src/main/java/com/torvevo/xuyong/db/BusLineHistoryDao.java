/*
 * Keeps BusLine records in the xUtils database, one lookup per lineCode. addBusLine checks the
 * code with exist, then either copies the new time onto the stored row and updates it or saves the
 * new line. getBusLineHistories returns rows by time, descending.
 */
package com.torvevo.xuyong.db;

import com.torvevo.xuyong.ui.bus.bean.BusLine;
import com.tj.tjbase.TJBase;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class BusLineHistoryDao {
	private DbManager db = x.getDb(TJBase.getInstance().getDaoConfig());

	public BusLine exist(String lineCode) throws DbException {
		BusLine busLine = db.selector(BusLine.class)
				.where("lineCode", "=", lineCode).findFirst();
		return busLine;
	}

	public void addBusLine(BusLine busLine) throws DbException {
		BusLine temp = exist(busLine.getLineCode());
		if (temp != null) {
			temp.setTime(busLine.getTime());
			db.update(temp);
		} else {
			db.save(busLine);
		}
	}

	public void deteleBusLine(String lineCode) throws DbException {
		WhereBuilder whereBuilder = WhereBuilder
				.b("lineCode", "=", lineCode);
		db.delete(BusLine.class, whereBuilder);
	}

	public List<BusLine> getBusLineHistories() throws DbException {
		return db.selector(BusLine.class).orderBy("time", true).findAll();
	}
	
	/**
	 * Unlike the other methods, which throw DbException to the caller, clearing all rows prints
	 * any failure and returns.
	 */
	public void deteleAll() {
		try {
			db.delete(BusLine.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
