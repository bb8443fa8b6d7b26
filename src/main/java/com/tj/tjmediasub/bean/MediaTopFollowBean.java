/*
 * Holds a list of MediaROrSubFreChannelBean.ListBean entries together with two display flags and a
 * title, all changed through plain accessors.
 */
package com.tj.tjmediasub.bean;

import java.util.List;

/**
 * @desc: 返回订阅推荐集合
 */
public class MediaTopFollowBean {

    private List<MediaROrSubFreChannelBean.ListBean> mySubList;
    /**
     * On a new instance, isShowFollowMore is true and isShowFollowLogin is false until a setter
     * changes them.
     */
    private boolean isShowFollowMore = true;
    private boolean isShowFollowLogin = false;
    private String title;
    private int mRecommendOrSubscribe= 1;

    public List<MediaROrSubFreChannelBean.ListBean> getMySubList() {
        return mySubList;
    }

    /**
     * Keeps the list reference as passed, so the list is shared with the caller.
     */
    public void setMySubList(List<MediaROrSubFreChannelBean.ListBean> mySubList) {
        this.mySubList = mySubList;
    }

    public boolean isShowFollowMore() {
        return isShowFollowMore;
    }

    public void setShowFollowMore(boolean showFollowMore) {
        isShowFollowMore = showFollowMore;
    }

    public boolean isShowFollowLogin() {
        return isShowFollowLogin;
    }

    public void setShowFollowLogin(boolean showFollowLogin) {
        isShowFollowLogin = showFollowLogin;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
