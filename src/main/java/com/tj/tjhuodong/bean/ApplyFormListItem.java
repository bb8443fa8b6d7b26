/*
 * Describes one entry in a list of submitted forms: its ids and status, a cover image path with
 * its pixel size, submitter details, picture and video lists, a like count and several display
 * strings. Every member is a private field with a plain getter and setter, so nothing is computed,
 * validated or kept in sync between fields. The two lists are shared by reference with whoever
 * passes them in or reads them.
 */
package com.tj.tjhuodong.bean;

import java.util.List;

public class ApplyFormListItem {
    private int applyFormStatus; //参赛状态，后台定义

    private int applyFormId;
    private String applyFormTitle;
    /**
     * Width and height are separate ints beside the applyFormProfile string and are not read from
     * it. Both stay 0 when no size is set, so a caller dividing one by the other for an aspect
     * ratio must guard against zero.
     */
    private int applyFormProfileWidth;

    private int applyFormProfileHeight;

    private String applyFormProfile;
    /**
     * applyTimeStr and applyTime are independent strings; setting one never changes the other.
     */
    private String applyTimeStr;
    /**
     * isSelect starts false and changes only through setSelect; that accessor pair names the bean
     * property select, not isSelect.
     */
    private boolean isSelect;
    private String applyTime;
    private String memberId;
    private String memberNickName;
    private String memberProfile;

    /**
     * Both lists are null until set; getPictures and getVideo return the stored reference itself,
     * so adding to or clearing the returned list changes this item.
     */
    private List<PicObj> pictures;
    private List<VidObj> video;

    private int supportCount; //赞数
    private String shareUrl;
    /**
     * applyFormType is a bare int code with no constants or checks here. HuodongJoinListObj has a
     * field of the same name and type at list level, and nothing here keeps the two equal.
     */
    private int applyFormType;
    private String activityName; // 项目名
    private String activityTime; // 报名时间
    private String activityStatus; // 报名状态
    private String unAuditReason; // 报名失败原因
    public boolean isSelect() {
        return isSelect;
    }
    public void setSelect(boolean select) {
        isSelect = select;
    }
    public int getApplyFormStatus() {
        return applyFormStatus;
    }

    public void setApplyFormStatus(int applyFormStatus) {
        this.applyFormStatus = applyFormStatus;
    }

    public int getApplyFormId() {
        return applyFormId;
    }

    public void setApplyFormId(int applyFormId) {
        this.applyFormId = applyFormId;
    }

    public String getApplyFormTitle() {
        return applyFormTitle;
    }

    public void setApplyFormTitle(String applyFormTitle) {
        this.applyFormTitle = applyFormTitle;
    }

    public int getApplyFormProfileWidth() {
        return applyFormProfileWidth;
    }

    public void setApplyFormProfileWidth(int applyFormProfileWidth) {
        this.applyFormProfileWidth = applyFormProfileWidth;
    }

    public int getApplyFormProfileHeight() {
        return applyFormProfileHeight;
    }

    public void setApplyFormProfileHeight(int applyFormProfileHeight) {
        this.applyFormProfileHeight = applyFormProfileHeight;
    }

    public String getApplyFormProfile() {
        return applyFormProfile;
    }

    public void setApplyFormProfile(String applyFormProfile) {
        this.applyFormProfile = applyFormProfile;
    }

    public String getApplyTimeStr() {
        return applyTimeStr;
    }

    public void setApplyTimeStr(String applyTimeStr) {
        this.applyTimeStr = applyTimeStr;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public List<PicObj> getPictures() {
        return pictures;
    }

    public void setPictures(List<PicObj> pictures) {
        this.pictures = pictures;
    }

    public List<VidObj> getVideo() {
        return video;
    }

    public void setVideo(List<VidObj> video) {
        this.video = video;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public String getMemberProfile() {
        return memberProfile;
    }

    public void setMemberProfile(String memberProfile) {
        this.memberProfile = memberProfile;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getApplyFormType() {
        return applyFormType;
    }

    public void setApplyFormType(int applyFormType) {
        this.applyFormType = applyFormType;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getUnAuditReason() {
        return unAuditReason;
    }

    public void setUnAuditReason(String unAuditReason) {
        this.unAuditReason = unAuditReason;
    }
}
