/*
 * Maps one logged barrage message: the sender's member id, nickname and avatar URL, the text, and
 * when it was sent. Fields are filled by name from the response; an absent int stays 0 and an
 * absent string stays null.
 */
package com.tj.tjanchorshow.push.bean;


/**
 * One logged barrage message of a broadcast (getTextBarrageLogList data.list).
 */
public class CommentBean {
    private int id;
    /**
     * memberId is separate from id: id names the message and memberId names its sender.
     */
    private int memberId;
    private String memberNickname;
    private String memberImageUrl;
    private String textContent;
    /**
     * The time is kept as the response's string, and nothing in this class parses it.
     */
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public String getMemberImageUrl() {
        return memberImageUrl;
    }

    public void setMemberImageUrl(String memberImageUrl) {
        this.memberImageUrl = memberImageUrl;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
