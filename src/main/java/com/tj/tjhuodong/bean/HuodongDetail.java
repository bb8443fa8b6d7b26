/*
 * A Serializable plain bean for one activity's detail. It holds text fields for name, times,
 * subject, form, address, status and descriptions, plus a location, sign-up, vote and raffle flags
 * and ids, lists of sponsors, backers, organizers and ad videos, and a HuodongVote. The only logic
 * is IsMultiselect, which turns the int flag into a boolean. The sponsor and organizer lists have
 * exactly the element types that SponsorAdapter.setSponsorList and OrganizerAdapter.setOrganizers
 * take, while backers are already BackerItem.
 */
package com.tj.tjhuodong.bean;

import java.io.Serializable;
import java.util.List;


public class HuodongDetail  implements Serializable {

    /**
     * Defaults to 0 when unset, as do all the int fields here.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String activityName;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * Stored as given; nothing here checks it against other fields.
     */
    private int applyCount;

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    /**
     * Start and end times are strings as received; nothing here parses or compares them.
     */
    private String startTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    private String endTime;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    private String subject;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    private String form;

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Both coordinates are doubles that default to 0.0 when never set, so 0.0 cannot be told apart
     * from a missing location.
     */
    private double longitude;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    private double latitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * The picture and share links are kept as strings with no format check.
     */
    private String pictureUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * A string, not an enum, so any text is accepted.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The boolean flags pair setIsX setters with isX getters, and each is false until set.
     */
    private boolean isNeedApply;

    public boolean isNeedApply() {
        return isNeedApply;
    }

    public void setIsNeedApply(boolean isNeedApply) {
        this.isNeedApply = isNeedApply;
    }

    private boolean isSupportSignUp;

    public boolean isSupportSignUp() {
        return isSupportSignUp;
    }

    public void setIsSupportSignUp(boolean isSupportSignUp) {
        this.isSupportSignUp = isSupportSignUp;
    }

    private boolean isApplyValid;

    public boolean isApplyValid() {
        return isApplyValid;
    }

    public void setIsApplyValid(boolean isApplyValid) {
        this.isApplyValid = isApplyValid;
    }

    private boolean isVoteValid;

    public boolean isVoteValid() {
        return isVoteValid;
    }

    public void setIsVoteValid(boolean isVoteValid) {
        this.isVoteValid = isVoteValid;
    }

    /**
     * An int code whose values are not interpreted in this class.
     */
    private int applyFormType;

    public int getApplyFormType() {
        return applyFormType;
    }

    public void setApplyFormType(int applyFormType) {
        this.applyFormType = applyFormType;
    }

    private boolean isLiveSignUp;

    public boolean isLiveSignUp() {
        return isLiveSignUp;
    }

    public void setIsLiveSignUp(boolean isLiveSignUp) {
        this.isLiveSignUp = isLiveSignUp;
    }

    /**
     * A string id, unlike the int raffle ids that follow.
     */
    private String liveRoomId;

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    /**
     * The raffle ids below are plain ints; 0 is what a never-set id holds.
     */
    private int relatedSignedRaffleId;

    public int getRelatedSignedRaffleId() {
        return relatedSignedRaffleId;
    }

    public void setRelatedSignedRaffleId(int relatedSignedRaffleId) {
        this.relatedSignedRaffleId = relatedSignedRaffleId;
    }

    private int raffleId;

    public int getRaffleId() {
        return raffleId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    private int raffleForm;

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    private int signUpRaffleId;

    public int getSignUpRaffleId() {
        return signUpRaffleId;
    }

    public void setSignUpRaffleId(int signUpRaffleId) {
        this.signUpRaffleId = signUpRaffleId;
    }

    private int applyRaffleId;

    public int getApplyRaffleId() {
        return applyRaffleId;
    }

    public void setApplyRaffleId(int applyRaffleId) {
        this.applyRaffleId = applyRaffleId;
    }

    /**
     * A count stored as given, with no lower or upper bound.
     */
    private int applyRaffleTimes;

    public int getApplyRaffleTimes() {
        return applyRaffleTimes;
    }

    public void setApplyRaffleTimes(int applyRaffleTimes) {
        this.applyRaffleTimes = applyRaffleTimes;
    }

    /**
     * A second free-text field beside description; the two are stored independently.
     */
    private String activityDetail;

    public String getActivityDetail() {
        return activityDetail;
    }

    public void setActivityDetail(String activityDetail) {
        this.activityDetail = activityDetail;
    }

    /**
     * Kept as an int rather than a boolean; IsMultiselect below reads it.
     */
    private int isMultiselect;

    public int getIsMultiselect() {
        return isMultiselect;
    }

    public void setIsMultiselect(int isMultiselect) {
        this.isMultiselect = isMultiselect;
    }

    /**
     * Only the value 1 counts as true; 0, 2 and -1 all return false.
     */
    public boolean IsMultiselect() {
        return isMultiselect == 1;
    }

    /**
     * Not checked against isMultiselect or voteTimes here.
     */
    private int multiselectNumber;

    public int getMultiselectNumber() {
        return multiselectNumber;
    }

    public void setMultiselectNumber(int multiselectNumber) {
        this.multiselectNumber = multiselectNumber;
    }

    /**
     * Stored as given; nothing here enforces it when votes are cast.
     */
    private int voteTimes;

    public int getVoteTimes() {
        return voteTimes;
    }

    public void setVoteTimes(int voteTimes) {
        this.voteTimes = voteTimes;
    }

    /**
     * All four lists are null when never set, so callers must check before iterating;
     * SponsorAdapter.setSponsorList accepts null and passes it on.
     */
    private List<SponsorUrlListItem> sponsorUrlList;

    public List<SponsorUrlListItem> getSponsorUrlList() {
        return sponsorUrlList;
    }

    public void setSponsorUrlList(List<SponsorUrlListItem> sponsorUrlList) {
        this.sponsorUrlList = sponsorUrlList;
    }

    private List<BackerItem> backers;

    public List<BackerItem> getBackers() {
        return backers;
    }

    public void setBackers(List<BackerItem> backers) {
        this.backers = backers;
    }

    /**
     * Matches OrganizerAdapter.setOrganizers, which keeps null entries in place.
     */
    private List<Organizers> organizers;

    public List<Organizers> getOrganizers() {
        return organizers;
    }

    public void setOrganizers(List<Organizers> organizers) {
        this.organizers = organizers;
    }

    /**
     * Each AdVideoItem carries its own url, cover and transcode status.
     */
    private List<AdVideoItem> adVideo;

    public List<AdVideoItem> getAdVideo() {
        return adVideo;
    }

    public void setAdVideo(List<AdVideoItem> adVideo) {
        this.adVideo = adVideo;
    }

    /**
     * The only single-object field; it is null when never set.
     */
    private HuodongVote vote;

    public HuodongVote getVote() {
        return vote;
    }

    public void setVote(HuodongVote vote) {
        this.vote = vote;
    }
}
