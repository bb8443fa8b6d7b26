/*
 * Plain data holder for one service entry: its name, pictures, target URL with user parameters,
 * linked content ids, weather channel data, applet identifiers and provider code. Every field is
 * set and read through a matching setter and getter, with no validation or conversion. Text fields
 * stay null and int fields stay 0 until set, so callers must handle both.
 */
package com.tj.tjbase.bean;

public class ServiceDetail {
    /**
     * The id is kept as text, unlike contentId and originalContentId, which are ints.
     */
    private String id;
    /**
     * 服务分类id
     */
    private String serviceClassifyId;
    /**
     * 服务名称
     */
    private String name;
    /**
     * logo图
     */
    private String logoPictureId;
    /**
     * Stored beside logoPictureId; neither picture id is required, and the class never checks
     * which one is present.
     */
    private String largePictureId;
    /**
     * 服务路径
     */
    private String url;
    /*
     * 服务路径的用户参数
     */
    private ServiceUserDetail urlMemberParam;

    /**
     * The content type is a free string, not a TypeContent constant, so nothing maps or checks it
     * when it is set.
     */
    private String contentType;
    /**
     * As a primitive this reads 0 when no value was supplied, so 0 cannot be told apart from
     * "unset".
     */
    private int contentId;
    //三方服务，分享的内容Id（有关联关系）
    private int originalContentId;
    // 分类
    private String categoryType;

    /*
     * 对应天气频道id
     */
    private String channelIds;
    /*
     * 对应天气频道名称
     */
    private String channelName;
    /*
     * 微信的原始id
     */
    private String weixinAppletGhid;
    /*
     * 支付宝小程序地址
     */
    private String aliAppletUrl;
    /**
     * 服务路径类型
     */
    private String enctype;

    //天气服务提供商编号
    private String customCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceClassifyId() {
        return serviceClassifyId;
    }

    public void setServiceClassifyId(String serviceClassifyId) {
        this.serviceClassifyId = serviceClassifyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoPictureId() {
        return logoPictureId;
    }

    public void setLogoPictureId(String logoPictureId) {
        this.logoPictureId = logoPictureId;
    }

    public String getLargePictureId() {
        return largePictureId;
    }

    public void setLargePictureId(String largePictureId) {
        this.largePictureId = largePictureId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the same ServiceUserDetail object that was passed to the setter, so changes made
     * through it show up in this bean.
     */
    public ServiceUserDetail getUrlMemberParam() {
        return urlMemberParam;
    }

    public void setUrlMemberParam(ServiceUserDetail urlMemberParam) {
        this.urlMemberParam = urlMemberParam;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getOriginalContentId() {
        return originalContentId;
    }

    public void setOriginalContentId(int originalContentId) {
        this.originalContentId = originalContentId;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getChannelIds() {
        return channelIds;
    }

    /**
     * Holds every channel id in one string; splitting it into separate ids is left to the caller.
     */
    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getWeixinAppletGhid() {
        return weixinAppletGhid;
    }

    public void setWeixinAppletGhid(String weixinAppletGhid) {
        this.weixinAppletGhid = weixinAppletGhid;
    }

    public String getAliAppletUrl() {
        return aliAppletUrl;
    }

    public void setAliAppletUrl(String aliAppletUrl) {
        this.aliAppletUrl = aliAppletUrl;
    }

    public String getEnctype() {
        return enctype;
    }

    public void setEnctype(String enctype) {
        this.enctype = enctype;
    }

    public String getCustomCode() {
        return customCode;
    }

    public void setCustomCode(String customCode) {
        this.customCode = customCode;
    }
}
