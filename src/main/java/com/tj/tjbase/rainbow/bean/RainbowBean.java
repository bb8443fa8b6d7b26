/*
 * Carries everything a rainbow list row may show, for every content type at once: each holder
 * reads the fields it needs, and the rest stay null or zero. Identity comes from BaseContent
 * through the constructor. The style in itemType is also given at construction, where the typed
 * subclasses check it against their group. All other fields are filled through setters after the
 * object exists.
 */
package com.tj.tjbase.rainbow.bean;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.ServiceDetail;

import java.util.List;

/**
 * 彩虹条目的基类: one item of a rainbow (综合) list. The id, content id, content type and origin
 * flag are fixed at construction (see BaseContent); itemType is the item's style code, for
 * example "1_5_1" (see RainbowItemType), and picks its view holder.
 */
public class RainbowBean extends BaseContent {

    //条目样式
    private String itemType;
    //首页栏目样式 (see RainbowHomeItemType)
    private String itemColumnType;

    private String title;
    //发布时间
    private String time;
    //来源
    private String source;
    //评论数, kept as text
    private String commentNum;
    //播放/浏览数
    private int playCount;
    //缩略图, the first one is the cover
    private List<String> imgList;
    /**
     * Image entries as beans, kept apart from the plain string list imgList; nothing here keeps
     * the two in step.
     */
    private List<RainbowImageListBean> imageListBeans;
    private String shareUlr;
    //所属栏目名称
    private String columnName1;
    //服务号条目的服务
    private ServiceDetail serviceDetail;

    //直播间类型, and the third-party page a live item may open instead
    private int liveRoomType;
    private String thirdPartyUrl;

    //直播/活动/投票/问卷的状态, as the server's status code in text
    private String state;
    /**
     * Kept as text as the server sends it; nothing here parses or compares these values.
     */
    private String startTime;
    private String endTime;
    //参与人数 (直播/投票)
    private String joinNum;
    //时长 (视频/音频)
    private String duration;

    /**
     * The style stays empty, so the factories give the default holder of the content type.
     */
    public RainbowBean(int id, int contentId, int contentType, int fromFlag) {
        // Passes an empty style rather than null, so callers can read getItemType without a null
        // check.
        this(id, contentId, contentType, fromFlag, "");
    }

    public RainbowBean(int id, int contentId, int contentType, int fromFlag, String itemType) {
        super(id, contentId, contentType, fromFlag);
        // The style is stored as given; only the subclass constructors check it against a group.
        this.itemType = itemType;
    }

    public String getItemType() {
        return itemType;
    }

    /**
     * Replaces the style without the group check that the subclass constructors do.
     */
    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemColumnType() {
        return itemColumnType;
    }

    /**
     * Stored apart from itemType, so one item can have both a home column style and its own row
     * style.
     */
    public void setItemColumnType(String itemColumnType) {
        this.itemColumnType = itemColumnType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The publish time as text, not parsed here.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * Kept as a number, unlike commentNum and joinNum, which stay text.
     */
    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this item.
     */
    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<RainbowImageListBean> getImageListBeans() {
        return imageListBeans;
    }

    public void setImageListBeans(List<RainbowImageListBean> imageListBeans) {
        this.imageListBeans = imageListBeans;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public void setShareUlr(String shareUlr) {
        this.shareUlr = shareUlr;
    }

    public String getColumnName1() {
        return columnName1;
    }

    public void setColumnName1(String columnName1) {
        this.columnName1 = columnName1;
    }

    /**
     * Null unless setServiceDetail was called.
     */
    public ServiceDetail getServiceDetail() {
        return serviceDetail;
    }

    public void setServiceDetail(ServiceDetail serviceDetail) {
        this.serviceDetail = serviceDetail;
    }

    /**
     * Zero when not set, as for any int field.
     */
    public int getLiveRoomType() {
        return liveRoomType;
    }

    public void setLiveRoomType(int liveRoomType) {
        this.liveRoomType = liveRoomType;
    }

    public String getThirdPartyUrl() {
        return thirdPartyUrl;
    }

    public void setThirdPartyUrl(String thirdPartyUrl) {
        this.thirdPartyUrl = thirdPartyUrl;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    /**
     * Text as given; no unit or format is assumed here.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
