/*
 * Holds one special topic as a serializable bean and serves it for sharing by mapping the
 * Shareable getters onto its own fields. The share title is the title, the picture is the image
 * address, the subtitle is the summary, and the stored share link is returned as it is. The
 * content type comes from the base library's SPECIAL type, not from any field.
 */
package com.torvevo.xuyong.bean;

import java.io.Serializable;
import java.util.List;

/** A special topic: its picture, summary and share link, and its columns of contents. */
public class Special implements Shareable, Serializable {

    @Override
    public String getShareTitle() {
        // Returns null when no title was set, since the field has no default.
        return getTitle();
    }

    @Override
    public String getShareImg() {
        return getImgUrl();
    }

    @Override
    public String getShareSubTitle() {
        return getSummary();
    }

    @Override
    public int getContentType() {
        // The same for every instance; no field or setter can change it.
        return com.tj.tjbase.bean.TypeContent.SPECIAL.value();
    }


    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    private String publishTime;

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    private String summary;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    private List<Column> columns;

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    /**
     * A plain int kept with the topic; this class itself never uses it to split the columns.
     */
    private int pageSize;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
