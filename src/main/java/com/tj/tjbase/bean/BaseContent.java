/*
 * Holds one content item's ids plus its content kind and flag. The constructor takes raw integer
 * codes and turns them into TypeContent and TypeFlag. The vertical-video flag starts false and the
 * special parent id starts at 0; both can be changed later through setters.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

public class BaseContent implements Serializable {
    private int id;
    private int contentId;
    private TypeContent typeContent;
    private TypeFlag typeFlag;
    private boolean isVerticalVideo = false; //是否是竖视频
    private int specialParentId; //专题或竞猜的parentId

    public BaseContent(int id, int contentId, int typeContent, int typeFlag) {
        this.id = id;
        this.contentId = contentId;
        // TypeContent.valueOf maps any unlisted code to NEWS, so a code of 13 or 0 still builds an
        // item, typed as news.
        this.typeContent = TypeContent.valueOf(typeContent);
        this.typeFlag = TypeFlag.valueOf(typeFlag);
    }

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public TypeContent getTypeContent() {
        return typeContent;
    }

    public TypeFlag getTypeFlag() {
        return typeFlag;
    }

    public boolean isVerticalVideo() {
        return isVerticalVideo;
    }

    public void setVerticalVideo(boolean verticalVideo) {
        isVerticalVideo = verticalVideo;
    }

    public int getSpecialParentId() {
        return specialParentId;
    }

    public void setSpecialParentId(int specialParentId) {
        this.specialParentId = specialParentId;
    }
}
