/*
 * Plain data holder for the top user card: a user object, two display switches, a signed-in flag
 * and a total score, each with a getter and setter. The binder in this package reads the sign-in
 * switch, the signed-in flag and the score, not the user field. Both switches default to true, the
 * flag to false.
 */
package com.tj.tjuser.bean;

import com.tj.tjbase.bean.User;

public class UserInfoTopItemBean {


    /**
     * 用户信息
     */
    private User userInfo;


    /**
     * 是否展示积分
     */
    private boolean isHasScoreView = true;

    //签到视图开关
    private boolean isHasBookin = true;
    //是否签到成功
    private boolean isBookin = false;

    public User getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isHasScoreView() {
        return isHasScoreView;
    }

    public void setHasScoreView(boolean hasScoreView) {
        isHasScoreView = hasScoreView;
    }

    public boolean isHasBookin() {
        return isHasBookin;
    }

    public void setHasBookin(boolean hasBookin) {
        isHasBookin = hasBookin;
    }

    public boolean isBookin() {
        return isBookin;
    }

    public void setBookin(boolean bookin) {
        isBookin = bookin;
    }

    /**
     * Score appended after the score label when a user is logged in; stays 0 until set.
     */
    private int totalScore;


    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
}
