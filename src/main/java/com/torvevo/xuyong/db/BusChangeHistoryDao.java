/*
 * Keeps BusChange records in the xUtils database, keyed by start and end station ids. addBusChange
 * uses exist to choose between refreshing the time of the stored row and inserting a new one.
 * Histories are read ordered by time, descending.
 */
package com.torvevo.xuyong.db;

import com.torvevo.xuyong.ui.bus.bean.BusChange;
import com.tj.tjbase.TJBase;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class BusChangeHistoryDao {
	private DbManager db = x.getDb(TJBase.getInstance().getDaoConfig());

	public BusChange exist(int fromId, int toId) throws DbException {
		WhereBuilder whereBuilder = WhereBuilder.b();
		// Ids are turned into strings by concatenation, so 12 becomes "12", before being compared.
		whereBuilder.and("startStationId", "=", fromId + "");
		whereBuilder.and("endStationId", "=", toId + "");
		BusChange change = db.selector(BusChange.class).where(whereBuilder)
				.findFirst();
		return change;
	}

	public void addBusChange(BusChange change, int fromId, int toId)
			throws DbException {
		BusChange temp = exist(fromId, toId);
		// A stored match keeps its own fields and takes only the new time; change itself is not
		// saved in that case.
		if (temp != null) {
			temp.setTime(change.getTime());
			db.update(temp);
		} else {
			db.save(change);
		}
	}

	public void deteleBusChange(String lineCode) throws DbException {
		WhereBuilder whereBuilder = WhereBuilder
				.b("lineCode", "=", lineCode);
		db.delete(BusChange.class, whereBuilder);
	}

	public List<BusChange> getBusChangeHistories() throws DbException {
		return db.selector(BusChange.class).orderBy("time", true).findAll();
	}
	
	public void deteleAll() {
		try {
			db.delete(BusChange.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
