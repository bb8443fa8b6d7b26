/*
 * Holds one snapshot of vote limits and counts in seven private fields, each read and written only
 * through its own getter and setter, with no checks or derived values. Ints start at 0 and
 * booleans at false until a setter runs, and any int, including a negative one, is stored as
 * given.
 */
package com.tj.tjhuodong.bean;

public class ActivityVoteInfoBean {
    private int limitTimes;
    private int memberAppVoteTimes;
    private int totalLimitTimes;
    private int totalUsedTimes;
    private boolean isVote;
    private boolean isVoteH5;
    private int multiselectNumber;

    public int getLimitTimes() {
        return limitTimes;
    }

    public void setLimitTimes(int limitTimes) {
        this.limitTimes = limitTimes;
    }

    public int getMemberAppVoteTimes() {
        return memberAppVoteTimes;
    }

    public void setMemberAppVoteTimes(int memberAppVoteTimes) {
        this.memberAppVoteTimes = memberAppVoteTimes;
    }

    public int getTotalLimitTimes() {
        return totalLimitTimes;
    }

    public void setTotalLimitTimes(int totalLimitTimes) {
        this.totalLimitTimes = totalLimitTimes;
    }

    public int getTotalUsedTimes() {
        return totalUsedTimes;
    }

    public void setTotalUsedTimes(int totalUsedTimes) {
        this.totalUsedTimes = totalUsedTimes;
    }

    /**
     * The getter isVote and setter setVote name the bean property vote while the field is isVote,
     * so accessor-based and field-based mapping see different names; isVoteH5 works the same way.
     */
    public boolean isVote() {
        return isVote;
    }

    public void setVote(boolean vote) {
        isVote = vote;
    }

    public boolean isVoteH5() {
        return isVoteH5;
    }

    public void setVoteH5(boolean voteH5) {
        isVoteH5 = voteH5;
    }

    public int getMultiselectNumber() {
        return multiselectNumber;
    }

    public void setMultiselectNumber(int multiselectNumber) {
        this.multiselectNumber = multiselectNumber;
    }
}
