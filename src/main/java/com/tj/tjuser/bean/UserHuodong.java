/*
 * Holds one page of a paged activity list as a plain data holder: the paging numbers and the items
 * on that page, each a UserHuodongEntitytem. It only stores what it is given and has no logic.
 */
package com.tj.tjuser.bean;

import java.util.List;

/**
 * One page of the member's activities: paging numbers and the activities.
 */
public class UserHuodong {
    /**
     * Stores whatever the caller sets; nothing here ties it to the size of activityList.
     */
    private int total;
    private int pageNo;
    private int count;
    /**
     * Null until setActivityList is called; the getter returns this same list, not a copy.
     */
    private List<UserHuodongEntitytem> activityList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<UserHuodongEntitytem> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<UserHuodongEntitytem> activityList) {
        this.activityList = activityList;
    }
}
