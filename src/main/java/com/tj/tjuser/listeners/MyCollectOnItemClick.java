/*
 * Callbacks for a collected-item row: open it, or delete it.
 */
package com.tj.tjuser.listeners;

import com.tj.tjuser.bean.UserCollectBean;

/**
 * 我的收藏监听
 */

public interface MyCollectOnItemClick {
    void onItemClick(UserCollectBean itemBean);

    void onItemDeleteClick(UserCollectBean itemBean);
}
