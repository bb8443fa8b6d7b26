/*
 * One class serves both parses. getDrawRaffleItem fills title, details and raffleType;
 * doDrawRaffle fills surplusTimes, result, raffleType, awardName, awardType and awardNum. Any
 * field a parse leaves out keeps 0 or null.
 */
package com.tj.tjshake.bean;

/**
 * 抽奖：活动信息（title、details）和一次抽奖的结果（result 0 未中奖、1 中奖、2 未到时段、3 次数已用完）
 */
public class DrawRaffle {
    /**
     * Draws left after this draw, as doDrawRaffle reads it from the response.
     */
    private int surplusTimes;
    private int result;
    /**
     * awardType and raffleType are separate numbers from the response; raffleType is the only
     * field that both parses set.
     */
    private int awardType;
    private int raffleType;
    private int awardNum;
    private String awardName;
    /**
     * Filled from the response's raffleName key, not from a title key.
     */
    private String title;
    private String details;

    public int getSurplusTimes() {
        return surplusTimes;
    }

    public void setSurplusTimes(int surplusTimes) {
        this.surplusTimes = surplusTimes;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public int getRaffleType() {
        return raffleType;
    }

    public void setRaffleType(int raffleType) {
        this.raffleType = raffleType;
    }

    public int getAwardNum() {
        return awardNum;
    }

    public void setAwardNum(int awardNum) {
        this.awardNum = awardNum;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
