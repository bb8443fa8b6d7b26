/*
 * A serializable vote question with its items, its timing and the current user's state, all plain
 * fields set from outside. Type says whether one or several items may be picked, and
 * multiselectNumber holds a number that goes with the multiple case. status, the start and end
 * times, isAllowVote and isUserVoted are stored as given, and nothing here derives one from
 * another. total and count sit next to the items' own counts, and nothing here keeps them in step
 * with those counts.
 */
package com.torvevo.xuyong.bean;

import java.io.Serializable;
import java.util.List;

public class Vote implements Serializable {

    /** Single or multiple choice. */
    public enum Type {
        single, multiple
    }

    /**
     * Null until set; an unset type is neither single nor multiple.
     */
    private Type type;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }


    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private List<VoteItem> voteItems;

    public List<VoteItem> getVoteItems() {
        return voteItems;
    }

    public void setVoteItems(List<VoteItem> voteItems) {
        this.voteItems = voteItems;
    }

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Kept as text with no parsing here, so the format is whatever the source supplies. endTime
     * follows the same rule.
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

    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The getter is isAllowVote but the setter is setIsAllowVote. Under JavaBeans naming, these
     * two define different properties (allowVote and isAllowVote).
     */
    private boolean isAllowVote;

    public boolean isAllowVote() {
        return isAllowVote;
    }

    public void setIsAllowVote(boolean isAllowVote) {
        this.isAllowVote = isAllowVote;
    }

    /**
     * The same mismatch as above: isUserVoted reads property userVoted, while setIsUserVoted
     * writes property isUserVoted.
     */
    private boolean isUserVoted;

    public boolean isUserVoted() {
        return isUserVoted;
    }

    public void setIsUserVoted(boolean isUserVoted) {
        this.isUserVoted = isUserVoted;
    }

    private String question;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * 0 when unset, since an int cannot be null.
     */
    private int drawRaffleId;

    public int getDrawRaffleId() {
        return drawRaffleId;
    }

    public void setDrawRaffleId(int drawRaffleId) {
        this.drawRaffleId = drawRaffleId;
    }

    private int multiselectNumber;

    public int getMultiselectNumber() {
        return multiselectNumber;
    }

    public void setMultiselectNumber(int multiselectNumber) {
        this.multiselectNumber = multiselectNumber;
    }
}
