/*
 * Plain mutable data holder for one followed-column record, with the same field set as
 * MediaMyUserSubBean plus a nested ContentJsonBean for one content summary. Each getter returns
 * its field as stored and each setter overwrites it; nothing checks, converts or derives values,
 * so unset ints read 0 and unset strings and contentJson read null.
 */
package com.tj.tjmediasub.bean;

/**
 * 关注专栏：活粉
 */
public class MediaFollowSubBean {

    /**
     * Numeric id of the record; 0 until set, since no initializer or constructor gives it another
     * value.
     */
    private int id;
    private String name;
    private int categoryId;
    private String introduce;
    /**
     * Resource id fields (this, resourceId, focusPictureid) are plain ints kept apart from the
     * path strings below; setting an id never changes a path, and the reverse also holds.
     */
    private int lconResourceId;
    private int resourceId;
    private int focusPictureid;
    /**
     * Sort and the two counters are stored as given; no bounds or ordering are enforced here, so
     * negative or out-of-order values pass through unchanged.
     */
    private int sort;
    private int subscribeNum;
    private int browseNum;
    private String tags;
    /**
     * Times are held as raw strings with no parsing or format check, so any comparison or display
     * formatting has to happen in the caller.
     */
    private String wapPublishTime;
    /**
     * Publish status ints are stored as given; this class defines no constants for their values.
     */
    private int wapPublishStatus;
    private String appPublishTime;
    private int appPublishStatus;
    private String creationTime;
    private String modificationTime;
    /**
     * Image paths are strings taken as is and stay null when unset, so a caller that loads them
     * must handle null.
     */
    private String lconImagePath;
    private String imagePath;
    private String focusImagePath;
    /**
     * Null until setContentJson is called; callers must check it before reading its fields.
     */
    private ContentJsonBean contentJson;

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

    public ContentJsonBean getContentJson() {
        return contentJson;
    }

    public void setContentJson(ContentJsonBean contentJson) {
        this.contentJson = contentJson;
    }

    /**
     * Static nested class, so it can be created without an outer instance; its three strings start
     * null and are stored without checks.
     */
    public static class ContentJsonBean {

        private String contentTitle;
        private String contentPublishTime;
        private String contentPicUrl;

        public String getContentTitle() {
            return contentTitle;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        public String getContentPublishTime() {
            return contentPublishTime;
        }

        public void setContentPublishTime(String contentPublishTime) {
            this.contentPublishTime = contentPublishTime;
        }

        public String getContentPicUrl() {
            return contentPicUrl;
        }

        public void setContentPicUrl(String contentPicUrl) {
            this.contentPicUrl = contentPicUrl;
        }
    }
}
