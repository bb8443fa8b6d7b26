package com.tj.tjuser.listeners;

import android.view.View;

/**
 * 我的顶部 用户信息与签到点击函数
 */

public interface OnMineUserTopClickListener {
    /**
     * Called when the header user info area is tapped.
     */
    void onClickUserInfo();

    void onClickBookin(View v, boolean enforce);//boolean enforce 强制登录

}
