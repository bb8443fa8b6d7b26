/*
 * Local store of the likes already given, through the same database config as HistoryDao. Callers
 * check it with exist before a like and write to it with addTop after. Database errors reach the
 * caller as DbException.
 */
package com.tj.tjbase.function.top;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Top;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Likes already given, kept in the local table am_zan so that the same content is not liked twice.
 */
public class TopDao {
    private DbManager db = x.getDb(TJBase.getInstance().getDaoConfig());

    /**
     * True when a like with this content id and content type is stored. Both must match.
     */
    public boolean exist(Top top) throws DbException {
        List<Top> tops = db.selector(Top.class)
                .where("contentId", "=", top.getContentId())
                .and("contentType", "=", top.getContentType()).findAll();
        // A null result and an empty list both mean the content has not been liked.
        return tops != null && tops.size() > 0;
    }

    /**
     * Does not itself check for a stored like with the same content; callers ask exist first.
     */
    public void addTop(Top top) throws DbException {
        db.saveOrUpdate(top);
    }
}
