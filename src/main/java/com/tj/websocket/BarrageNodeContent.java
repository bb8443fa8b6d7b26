/*
 * Carries the sender and kind of one barrage message. The type decides which fields matter, and
 * the nested content object holds the text or gift details. Every field keeps its default, null or
 * 0, until it is set.
 */
package com.tj.websocket;

/**
 * What a member sends to a live room (type 1 comment, 2 like) or what the room announces
 * (5 and 9 the end of the live, 6 the viewer count).
 */
public class BarrageNodeContent {

    private String name;
    private int memberId;
    private String memberImageUrl;
    private String memberNickname;
    private int type;
    /**
     * Has a getter but no setter here. By the class comment, it holds the viewer count of a type 6
     * message.
     */
    private int count;
    /**
     * The body one level deeper, with its text, gift number, picture and amount. It is null until
     * setContent is called.
     */
    private BarrageNodeContentContent content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberImageUrl() {
        return memberImageUrl;
    }

    public void setMemberImageUrl(String memberImageUrl) {
        this.memberImageUrl = memberImageUrl;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public BarrageNodeContentContent getContent() {
        return content;
    }

    public void setContent(BarrageNodeContentContent content) {
        this.content = content;
    }
}
