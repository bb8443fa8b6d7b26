/*
 * Stores TopComment rows in the xUtils database, identified by commentId together with
 * contentType. exist and existById run the same query: one takes the values from a TopComment and
 * the other takes them directly. Both report true when at least one row matches.
 */
package com.torvevo.xuyong.db;

import com.torvevo.xuyong.bean.TopComment;
import com.tj.tjbase.TJBase;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class TopCommentDao {
	private DbManager db = x.getDb(TJBase.getInstance().getDaoConfig());

	public boolean exist(TopComment topComment) throws DbException {
		List<TopComment> comments = db.selector(TopComment.class)
				.where("commentId", "=", topComment.getCommentId())
				.and("contentType", "=", topComment.getContentType()).findAll();
		return comments != null && comments.size() > 0;
	}

	public void addTop(TopComment topComment) throws DbException {
		// addTop does not call exist first; saveOrUpdate chooses between insert and update.
		db.saveOrUpdate(topComment);
	}

	public boolean existById(String commentId, int contentType) throws DbException {
		List<TopComment> comments = db.selector(TopComment.class)
				.where("commentId", "=", commentId)
				.and("contentType", "=", contentType).findAll();
		return comments != null && comments.size() > 0;
	}
	
	public List<TopComment> queryAll() throws DbException {
		return db.selector(TopComment.class).findAll();
	}
}
