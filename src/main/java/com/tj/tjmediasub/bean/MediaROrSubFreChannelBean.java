/*
 * Holds a counted, typed collection of channel entries as plain mutable state. The outer class
 * keeps a total, a type code and a list of nested ListBean entries, and each entry carries ids,
 * counters, text fields and image paths. No method validates or derives anything: each getter
 * returns exactly what its matching setter last stored. Fields never set keep Java defaults, which
 * are 0 for int and null for String and the list. MediaTopFollowBean uses ListBean as the element
 * type of its own list, so a change to ListBean's fields affects both classes.
 */
package com.tj.tjmediasub.bean;

import java.util.List;

public class MediaROrSubFreChannelBean {

    /**
     * total is stored separately from list, and nothing here keeps it equal to list.size(), so a
     * caller must not assume the two match.
     */
    private int total;
    /**
     * type is an int code that this class neither range-checks nor branches on.
     */
    private int type;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference directly, so later edits to that list through another
     * reference show up in getList(); passing null makes getList() return null.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so it stands alone as an element type, as MediaTopFollowBean uses it for
     * mySubList.
     */
    public static class ListBean {

        private int id;
        private String name;
        private int categoryId;
        private String introduce;
        /**
         * lconResourceId and lconImagePath are separate fields, and setting one does not update
         * the other; the same holds for resourceId with imagePath and focusPictureid with
         * focusImagePath.
         */
        private int lconResourceId;
        private int resourceId;
        private int focusPictureid;
        private int sort;
        private int subscribeNum;
        /**
         * isSubscribe is an int rather than a boolean, so any value, not only 0 or 1, is accepted
         * and returned unchanged.
         */
        private int isSubscribe;
        private int browseNum;
        private String tags;
        /**
         * Both timestamps are kept as raw strings with no parsing, so a bad format only surfaces
         * where a caller parses them.
         */
        private String appPublishTime;
        private String creationTime;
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

        public int getIsSubscribe() {
            return isSubscribe;
        }

        public void setIsSubscribe(int isSubscribe) {
            this.isSubscribe = isSubscribe;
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

        public String getAppPublishTime() {
            return appPublishTime;
        }

        public void setAppPublishTime(String appPublishTime) {
            this.appPublishTime = appPublishTime;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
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
}
