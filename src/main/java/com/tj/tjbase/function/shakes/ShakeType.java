/*
 * Plain int constants from 1 to 6, each naming a kind of successful user action, such as a vote or
 * a signup.
 */
package com.tj.tjbase.function.shakes;

public class ShakeType {

    public static final int HD_VOTE_SUC = 1;           // 活动投票 成功
    public static final int HD_SIGN_SUC = 2;            // 活动报名 成功
    public static final int VOTE_SUC = 3;        // 投票成功
    public static final int LR_VOTE_SUC = 4;
    public static final int HD_UPWORK_SUC = 5;         // 活动作品上传 成功
    public static final int LR_COMMENT_SUC = 6;
}
