/*
 * Carries the data for one row of a multi-type list. The row type is fixed at construction, with
 * optional video details, a Content, a related list, a title and an ad list attached through
 * setters.
 */
package com.torvevo.xuyong.ui.video.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torvevo.xuyong.bean.Content;

import java.util.List;

public class VideoDetailEntity implements MultiItemEntity {
    /**
     * There is no setter for this field, so getSpanSize always returns 1.
     */
    private int SpanSize = 1;
    private int itemType;
    private GetVideoContentById mGetVideoContentById;
    private Content mContent;
    private RelatedList relatedList;
    private String title;
    private List<GetVideoContentById.AD> ad;

    /**
     * The item type can only be given here; getItemType returns it so a multi-item adapter can
     * choose the row's layout.
     */
    public VideoDetailEntity(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GetVideoContentById getmGetVideoContentById() {
        return mGetVideoContentById;
    }

    public void setmGetVideoContentById(GetVideoContentById mGetVideoContentById) {
        this.mGetVideoContentById = mGetVideoContentById;
    }

    public int getSpanSize() {
        return SpanSize;
    }

    public Content getmContent() {
        return mContent;
    }

    public void setmContent(Content mContent) {
        this.mContent = mContent;
    }

    public RelatedList getRelatedList() {
        return relatedList;
    }

    public void setRelatedList(RelatedList relatedList) {
        this.relatedList = relatedList;
    }

    public List<GetVideoContentById.AD> getAd() {
        return ad;
    }

    public void setAd(List<GetVideoContentById.AD> ad) {
        this.ad = ad;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
