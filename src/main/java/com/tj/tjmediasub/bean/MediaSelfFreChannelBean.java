/*
 * Carries one channel record as mutable fields, with a getter and a setter for each field and no
 * other logic. It repeats the fields of MediaROrSubFreChannelBean.ListBean but is a separate type
 * with no shared supertype. It adds WAP and app publish status ints and a modification time. Its
 * subscribe flag and that flag's accessors are spelled isubscribe rather than isSubscribe, so
 * copying between the two types needs explicit field-by-field mapping. Fields never set stay 0 or
 * null.
 */
package com.tj.tjmediasub.bean;

public class MediaSelfFreChannelBean {

    /**
     * id defaults to 0 when never set, so at this level a 0 cannot be told apart from an id that
     * was never set.
     */
    private int id;
    private String name;
    private int categoryId;
    private String introduce;
    private int lconResourceId;
    private int resourceId;
    private int focusPictureid;
    private int sort;
    private int subscribeNum;
    private int isubscribe;
    /**
     * browseNum and subscribeNum are plain ints with no bounds check, so negative values are
     * stored as given.
     */
    private int browseNum;
    private String tags;
    /**
     * Each publish time string has a matching status int, the WAP pair and the app pair, but each
     * field is set on its own; nothing here keeps a time consistent with its status.
     */
    private String wapPublishTime;
    private int wapPublishStatus;
    private String appPublishTime;
    private int appPublishStatus;
    /**
     * creationTime and modificationTime are unparsed strings, so ordering them is left to the
     * caller; comparing them as strings gives the right order only if their format sorts
     * lexically.
     */
    private String creationTime;
    private String modificationTime;
    private String lconImagePath;
    private String imagePath;
    private String focusImagePath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getLconResourceId() {
        return lconResourceId;
    }

    public void setLconResourceId(int lconResourceId) {
        this.lconResourceId = lconResourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getFocusPictureid() {
        return focusPictureid;
    }

    public void setFocusPictureid(int focusPictureid) {
        this.focusPictureid = focusPictureid;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public int getIsubscribe() {
        return isubscribe;
    }

    public void setIsubscribe(int isubscribe) {
        this.isubscribe = isubscribe;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getWapPublishTime() {
        return wapPublishTime;
    }

    public void setWapPublishTime(String wapPublishTime) {
        this.wapPublishTime = wapPublishTime;
    }

    public int getWapPublishStatus() {
        return wapPublishStatus;
    }

    public void setWapPublishStatus(int wapPublishStatus) {
        this.wapPublishStatus = wapPublishStatus;
    }

    public String getAppPublishTime() {
        return appPublishTime;
    }

    public void setAppPublishTime(String appPublishTime) {
        this.appPublishTime = appPublishTime;
    }

    public int getAppPublishStatus() {
        return appPublishStatus;
    }

    public void setAppPublishStatus(int appPublishStatus) {
        this.appPublishStatus = appPublishStatus;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getModificationTime() {
        return modificationTime;
    }

    public void setModificationTime(String modificationTime) {
        this.modificationTime = modificationTime;
    }

    public String getLconImagePath() {
        return lconImagePath;
    }

    public void setLconImagePath(String lconImagePath) {
        this.lconImagePath = lconImagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getFocusImagePath() {
        return focusImagePath;
    }

    public void setFocusImagePath(String focusImagePath) {
        this.focusImagePath = focusImagePath;
    }
}
