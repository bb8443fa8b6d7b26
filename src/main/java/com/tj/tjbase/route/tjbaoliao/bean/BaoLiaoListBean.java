/*
 * Serializable data holder for one report entry in a list: text, author, location, counters, media
 * and comments. Apart from getDistanceDecimal, every method is a plain getter or setter over a
 * private field. Because the class is Serializable, a whole entry can be passed as one object, so
 * every object-typed field it holds must be serializable as well.
 */
package com.tj.tjbase.route.tjbaoliao.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BaoLiaoListBean implements Serializable {

    /**
     * Review-state codes are plain ints rather than an enum, so the raw numbers travel in the
     * serialized form and callers compare them directly.
     */
    public static final int STATUS_NOT_CHECK = 0; //待审核
    public static final int STATUS_CHECKED = 1;  //审核通过
    public static final int STATUS_FAILD_CHECK = 2; //审核不通过
    public static final int STATUS_CANCEL_CHECKED = 3; //撤销审核


    private int id;

    /**
     * The field name starts with a capital letter, unlike its neighbours, and the accessors keep
     * that spelling.
     */
    private SelfMediaFreClass SelfMediaFre;

    private String title;


    private String replyContent;


    private String description;

    /**
     * BLVideoBean must implement Serializable for a non-null value here to survive Java
     * serialization of the enclosing bean.
     */
    private BLVideoBean streamInfo; //视频流

    private boolean isExistStream; //是否存在流地址

    private String address;

    /**
     * Coordinates and distance are kept as strings, so any arithmetic has to parse them first, as
     * getDistanceDecimal does.
     */
    private String longitude;

    private String latitude;
    private String distance;

    private int status;

    private int publishStatus;

    private int topCount;

    private int commentCount;

    private String publishTime;
    private String memberNickname;
    private String memberResourceUrl;

    private int playCount;

    private String shareUrl; //分享链接



    /**
     * Exposed through getPictureUrlList and setPictureUrlList, not through accessors named after
     * the field itself.
     */
    private List<BLPicBean> pictureList;
    private String memberId;

    private int stickStatus;  //置顶状态

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public SelfMediaFreClass getSelfMediaFre() {
        return SelfMediaFre;
    }

    public void setSelfMediaFre(SelfMediaFreClass SelfMediaFre) {
        this.SelfMediaFre = SelfMediaFre;
    }

    public ArrayList<CommentArrBean> getCommentArr() {
        return commentArr;
    }

    public void setCommentArr(ArrayList<CommentArrBean> commentArr) {
        this.commentArr = commentArr;
    }

    /**
     * Declared after its accessors. The getter returns this same list instance, so changes made by
     * a caller change the bean.
     */
    private ArrayList<CommentArrBean> commentArr;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }


    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Converts the distance string by dividing by 1000 and rounding half-up to one decimal place.
     * Null or empty gives 0. For example, "1234" becomes 1.234 and then 1.2, and "1250" becomes
     * 1.25 and then 1.3.
     */
    public float getDistanceDecimal() {
        if (TextUtils.isEmpty(getDistance())) {
            return 0;
        }
        // Text that is not a number throws NumberFormatException here, and that exception reaches
        // the caller.
        double distancedouble = Double.parseDouble(distance);
        BigDecimal b = new BigDecimal(distancedouble/1000);
        // The scaled BigDecimal is turned into a float, so the returned value is the nearest float
        // and may not be the exact decimal.
        float f1 = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return f1;
    }

    public BLVideoBean getStreamInfo() {
        return streamInfo;
    }

    public void setStreamInfo(BLVideoBean streamInfo) {
        this.streamInfo = streamInfo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isIsExistStream() {
        return isExistStream;
    }

    public void setIsExistStream(boolean isExistStream) {
        this.isExistStream = isExistStream;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public String getMemberResourceUrl() {
        return memberResourceUrl;
    }

    public void setMemberResourceUrl(String memberResourceUrl) {
        this.memberResourceUrl = memberResourceUrl;
    }

    public List<BLPicBean> getPictureUrlList() {
        return pictureList;
    }

    public void setPictureUrlList(List<BLPicBean> pictureList) {
        this.pictureList = pictureList;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getStickStatus() {
        return stickStatus;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }



    /**
     * Nested, Serializable holder for the self-media channel attached to an entry: a flag, a
     * channel id, a channel name and a logo URL. Its fields are declared after their accessors.
     */
    public static class SelfMediaFreClass implements Serializable {

        private boolean isSelfMediaFre;
        public boolean isSelfMediaFre() {
            return isSelfMediaFre;
        }

        /**
         * The parameter reuses the outer field's capitalized name but only sets the boolean flag.
         */
        public void setSelfMediaFre(boolean SelfMediaFre) {
            isSelfMediaFre = SelfMediaFre;
        }

        public int getSelfMediaFreChannelId() {
            return selfMediaFreChannelId;
        }

        public void setSelfMediaFreChannelId(int selfMediaFreChannelId) {
            this.selfMediaFreChannelId = selfMediaFreChannelId;
        }

        public String getSelfMediaFreChannelName() {
            return selfMediaFreChannelName;
        }

        public void setSelfMediaFreChannelName(String selfMediaFreChannelName) {
            this.selfMediaFreChannelName = selfMediaFreChannelName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        private int selfMediaFreChannelId;

        private String selfMediaFreChannelName;

        private String logoUrl;


    }

}
