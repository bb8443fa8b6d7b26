/*
 * Callbacks for three taps: my-subscriptions "more", general "more", and login.
 */
package com.tj.tjmediasub.listeners;

/**
 * 登录状态更多点击监听
 */
public interface OnClickMediaMoreLoginListener {
    void onItemClickMediaMySubMore();

    void onItemClickMediaMore();
    void onItemClickLogin();
}
