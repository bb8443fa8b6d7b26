/*
 * Callbacks for the four login buttons on the mine header: phone, WeChat, QQ and Weibo.
 */
package com.tj.tjuser.listeners;

/**
 * 我的顶部 登录按钮点击函数
 */

public interface OnMineLoginClickListener {
    void onClickLoginPhone();

    void onClickLoginWeixin();

    void onClickLoginQQ();

    void onClickLoginWeibo();

}
