/*
 * Stores Column rows grouped by nodeCode in the xUtils database. Every method catches database
 * errors and prints them, so callers never get an exception. The read returns null on failure.
 */
package com.torvevo.xuyong.db;

import com.torvevo.xuyong.bean.Column;
import com.tj.tjbase.TJBase;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ColumnDao {
	private DbManager db = x.getDb(TJBase.getInstance().getDaoConfig());

	public void saveOrUpdate(List<Column> list) {
		try {
			// A null or empty list is skipped, so nothing is written.
			if (list != null && list.size() != 0) {
				db.saveOrUpdate(list);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public List<Column> finalAllByNodeCode(String nodeCode) {
		try {
			// Rows for the node come back in ascending order of the "order" column.
			return db.selector(Column.class).where("nodeCode", "=", nodeCode).orderBy("order",false).findAll();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void save(Column column) {
		try {
			db.save(column);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void delete(Column column) {
		try {
			db.delete(column);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void deleteByNodeCode(String nodeCode) {
		try {
			WhereBuilder whereBuilder = WhereBuilder.b("nodeCode", "=",
					nodeCode);
			db.delete(Column.class, whereBuilder);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
