/*
 * Static entry point that stores a viewed item as a history entry through a new HistoryDao,
 * replacing any older entry for the same content.
 */
package com.tj.tjbase.function.handler;

import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;

/**
 * Records the content being viewed in the browsing history.
 */
public class HistoryHandler {

    public static void addHistory(UserHistory userHistory) {
        new HistoryDao().saveData(true, userHistory);
    }
}
