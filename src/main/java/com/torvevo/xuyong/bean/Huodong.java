/*
 * One page of activities as a Serializable bean: a total, the page number, a count and the
 * HuodongListItem entries.
 */
package com.torvevo.xuyong.bean;

import java.io.Serializable;
import java.util.List;

public class Huodong  implements Serializable {

    /**
     * total, pageNo and count are stored as given; nothing checks count against
     * activityList.size() or pageNo against total.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    private int pageNo;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private List<HuodongListItem> activityList;

    public List<HuodongListItem> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<HuodongListItem> activityList) {
        this.activityList = activityList;
    }
}
