/*
 * Holds one activity row as a plain data holder with getters and setters and no logic. Times stay
 * as strings, so any parsing or comparison happens wherever they are read. Status is kept as a
 * string code and checkStatus as an int code. ViewType names the two row layouts a list can choose
 * between.
 */
package com.tj.tjuser.bean;

import java.util.List;

/**
 * One activity the member joined. status: "1" not started, "2" running, "3" over; checkStatus:
 * 0 in review, 1 passed, 2 refused.
 */
public class UserHuodongEntitytem {
    /**
     * 0 when never set, so an unset id cannot be told apart from a real id of 0.
     */
    private int id;
    private String activityName;
    /**
     * Kept as the text it was set with; no format is checked here. The same holds for endTime.
     */
    private String startTime;
    private String endTime;
    private String subject;
    private String form;
    private String pictureUrl;
    /**
     * A string code, not a number. Compare it with "1", "2" or "3" using equals, because == on
     * strings compares references.
     */
    private String status;
    private String description;
    private String address;
    private String city;
    /**
     * 0 by default, the same value as a real count of 0.
     */
    private int participantsNumber;
    private String shareUrl;
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it show
     * in this object.
     */
    private List<UserSponsorUrlListItem> sponsorUrlList;
    /**
     * An int, unlike status, so compare it with 0, 1 or 2 directly. It stays 0 when never set,
     * which reads the same as "in review".
     */
    private int checkStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<UserSponsorUrlListItem> getSponsorUrlList() {
        return sponsorUrlList;
    }

    public void setSponsorUrlList(List<UserSponsorUrlListItem> sponsorUrlList) {
        this.sponsorUrlList = sponsorUrlList;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    /** How an activity row is shown: one wide picture, or the normal row. */
    public enum ViewType {
        /**
         * Only these two constants exist, so code that maps rows to layouts must handle both.
         */
        BIG_WIDE, Normal
    }
}
