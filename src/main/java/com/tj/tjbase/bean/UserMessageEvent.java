/*
 * Event holding a login-state code: 1 means login, -1 logout, 2 a user-info refresh. The string
 * keys are built from the tjuser prefix, for example tjuserlogin_state. The constructor always
 * replaces the default state of 0.
 */
package com.tj.tjbase.bean;

public class UserMessageEvent {
    private static String BASE = "tjuser";
    public static String REFRESH_USER_LOGIN_STATE = BASE + "login_state"; //登录和退出成功均会发此状态
    public static String REFRESH_USER_INFO_SCORE = BASE + "user_score";//刷新用户信息
    public static int REFRESH_USER_LOGIN_SUC = 1; //登录
    public static int REFRESH_USER_OUT_LOGIN = -1;//退出
    public static int REFRESH_USERINFO_SUC = 2;//刷新用户信息
    private int loginState = 0; // 0 未登录 1 登录 -1 退出

    public UserMessageEvent(int loginSate) {
        this.loginState = loginSate;
    }

    public int getLoginState() {
        return loginState;
    }
}
