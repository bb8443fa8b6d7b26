/*
 * Carries two int identifiers, a vote id and a raffle id, each 0 until set and read back
 * unchanged.
 */
package com.tj.tjhuodong.bean;

public class HuodongVote {
    private int voteId;
    private int voteRaffleId;

    public int getVoteRaffleId() {
        return voteRaffleId;
    }

    public void setVoteRaffleId(int voteRaffleId) {
        this.voteRaffleId = voteRaffleId;
    }

    public int getVoteId() {
        return voteId;
    }

    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }
}
