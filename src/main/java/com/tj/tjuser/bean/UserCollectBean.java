/*
 * One collected item. Gson fills the fields by name, so renaming a field stops that key from being
 * read. id is kept apart from contentId, which together with contentType and isSpecial describes
 * the collected content.
 */
package com.tj.tjuser.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tj.tjbase.bean.TypeContent;

/**
 * One collected content (listMemberCollect, read with Gson). The list has one row layout, registered
 * under TypeContent.NEWS, so every item reports that type.
 */
public class UserCollectBean implements MultiItemEntity {
    /**
     * Setters sit next to the getters, so items can also be built or changed in code, not only by
     * Gson.
     */
    private int id;
    private int contentId;
    private int contentType;
    private int isSpecial;
    private String title;
    private String picUrl;
    private String publishTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    @Override
    public int getItemType() {
        // Independent of contentType: an item of any content type gets the NEWS row type.
        return TypeContent.NEWS.value();
    }
}
