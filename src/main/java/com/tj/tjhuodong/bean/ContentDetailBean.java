/*
 * A Serializable holder for one entry's detail: ids, a time kept as text, title and profile texts
 * for the entry and its member, a share link, the member's custom fields and whether a vote is
 * still possible. All fields are set and read through plain accessors, with no checks or
 * conversion.
 */
package com.tj.tjhuodong.bean;

import java.io.Serializable;
import java.util.List;

public class ContentDetailBean  implements Serializable {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int memberId;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    /**
     * A plain count with no range check; it is 0 when unset.
     */
    private int topTimes;

    public int getTopTimes() {
        return topTimes;
    }

    public void setTopTimes(int topTimes) {
        this.topTimes = topTimes;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String profile;

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    /**
     * Kept as the received text; nothing here parses it into a date.
     */
    private String applyTime;

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    private String memberNickName;

    public String getMemberNickName() {
        return memberNickName;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    private String memberProfile;

    public String getMemberProfile() {
        return memberProfile;
    }

    public void setMemberProfile(String memberProfile) {
        this.memberProfile = memberProfile;
    }

    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * May be null when never set; each CustomeItem's customType decides how its value must be
     * cast.
     */
    private List<CustomeItem> custom;

    public List<CustomeItem> getCustom() {
        return custom;
    }

    public void setCustom(List<CustomeItem> custom) {
        this.custom = custom;
    }

    /** Whether the member may still vote for this entry. */
    private boolean isVote;

    public boolean isVote() {
        return isVote;
    }

    /**
     * The setter drops the "is" prefix, so the accessor pair is isVote and setVote.
     */
    public void setVote(boolean isVote) {
        this.isVote = isVote;
    }
}
