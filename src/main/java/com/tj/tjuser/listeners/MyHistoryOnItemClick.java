/*
 * Callbacks for a history row: open the entry, or delete it.
 */
package com.tj.tjuser.listeners;

import com.tj.tjbase.function.history.UserHistory;

/**
 * 我的历史监听
 */

public interface MyHistoryOnItemClick {
    void onItemClick(UserHistory itemBean);

    void onItemDeleteClick(UserHistory itemBean);
}
