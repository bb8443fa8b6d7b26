/*
 * Holds one prize record from a draw as plain fields with getters and setters and no logic. The
 * status codes in the class comment drive how the record reads; every string is null until set.
 */
package com.tj.tjuser.bean;

/**
 * One prize won in a draw (listAwardLogsByMemberId). status: 0 not yet redeemed, 1 and 2 redeemed,
 * -1 no badge.
 */
public class UserLotteryRecordBean {
    private int id;
    private String title;
    private String startTime;
    /**
     * A string id kept apart from the int id field; nothing here converts one into the other.
     */
    private String awardid;
    private String awardName;
    private String award;
    private String resourceUrl;
    /**
     * Defaults to 0 when never set, which reads as "not yet redeemed". A "redeemed" check must
     * accept both 1 and 2, and must keep -1 separate from both.
     */
    private int status;
    /**
     * Free text as set; nothing here interprets it.
     */
    private String awardRule;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getAwardid() {
        return awardid;
    }

    public void setAwardid(String awardid) {
        this.awardid = awardid;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAwardRule() {
        return awardRule;
    }

    public void setAwardRule(String awardRule) {
        this.awardRule = awardRule;
    }
}
