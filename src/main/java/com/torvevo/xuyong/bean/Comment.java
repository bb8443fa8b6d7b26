/*
 * A Serializable user comment: string id, member data, a count, creation time, text, role and
 * video address, plus two converters that turn the id into a TopComment.
 */
package com.torvevo.xuyong.bean;

import java.io.Serializable;
import java.util.List;

public class Comment  implements Serializable {

    /**
     * A String, passed unchanged to TopComment by both converters below; a null id goes through as
     * null.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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
     * An int counter stored as given; nothing here increments it.
     */
    private int topCount;

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    private String memberName;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    private String memberImg;

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    private String roleName;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Builds a fresh TopComment on each call from the id and the COMMENT kind.
     */
    public TopComment toTopComment() {
        return new TopComment(id, TopComment.COMMENT);
    }

    /**
     * Same as toTopComment except for the LIVEROOM kind, so one comment id can yield two distinct
     * TopComment values.
     */
    public TopComment toLiveRoomTopComment() {
        return new TopComment(id, TopComment.LIVEROOM);
    }
}
