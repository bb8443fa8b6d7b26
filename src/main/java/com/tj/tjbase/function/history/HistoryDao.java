/*
 * Reads and writes the user_history table through xUtils' DbManager, and one boolean column
 * separates history entries from collection entries. Every write goes through saveData, which
 * first deletes the matching entry of the same kind and then saves the new one with a fresh
 * timestamp. So each kind holds at most one row per contentid, as long as all writes come through
 * here. Reads filter by that flag, and history is ordered by time, newest first.
 */
package com.tj.tjbase.function.history;

import com.tj.tjbase.TJBase;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Browsing history and local collections, both in the table user_history and keyed by contentid.
 * Database errors are logged and read as "nothing there", so no method throws.
 */
public class HistoryDao {
    /**
     * Obtained from TJBase's DAO config when the object is created, the same config TopDao uses.
     */
    private DbManager db = x.getDb(TJBase.getInstance().getDaoConfig());

    /**
     * History entries, newest first; empty when there are none.
     */
    public List<UserHistory> getHistoryList() {
        try {
            List<UserHistory> list = db.selector(UserHistory.class)
                    .where("isHistory", "=", true)
                    .orderBy("time", true).findAll();
            // The null check turns a null result into the empty list returned below.
            if (list != null) {
                return list;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public void deleteHistory(int contentId) {
        delete(true, contentId);
    }

    /**
     * The local collection entry for this content id, or null.
     */
    public UserHistory getOneUserCollection(int contentId) {
        try {
            // Only collection rows (isHistory false) are searched, so a history entry for the same
            // content is never returned.
            return db.selector(UserHistory.class)
                    .where("isHistory", "=", false)
                    .and("contentid", "=", contentId).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void deleteCollection(int contentId) {
        delete(false, contentId);
    }

    /**
     * Saves the entry as history (true) or as a collection (false), stamped with the current time.
     * An entry of the same kind for the same content id is replaced, so it moves to the top.
     */
    public void saveData(boolean isHistory, UserHistory userHistory) {
        if (userHistory == null) {
            return;
        }
        // Deleting first keeps one row per content and kind. The row of the other kind is left
        // alone, so an item can be in history and collected at the same time.
        delete(isHistory, userHistory.getContentid());
        userHistory.setHistory(isHistory);
        // This timestamp sets the newest-first order that getHistoryList returns.
        userHistory.setTime(System.currentTimeMillis());
        try {
            db.save(userHistory);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * A shop (O2O seller) entry: stored like any other, keyed by the seller's id in contentid.
     */
    public void saveSeller(boolean isHistory, UserHistory userHistory) {
        saveData(isHistory, userHistory);
    }

    /**
     * Deletes only rows that match both the kind and the content id. A content id with no row
     * deletes nothing and raises no error.
     */
    private void delete(boolean isHistory, int contentId) {
        try {
            db.delete(UserHistory.class, WhereBuilder.b("isHistory", "=", isHistory).and("contentid", "=", contentId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
