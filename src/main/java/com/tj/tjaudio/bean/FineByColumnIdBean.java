/*
 * Plain holder for one column's details as parsed from the column request. RelatedAudioFragment
 * adds it as a header row and reads its title, intro and list picture for sharing. It takes the
 * share URL from the page data, not from this bean's own share field.
 */
package com.tj.tjaudio.bean;

/**
 * 精品栏目详情
 */

public class FineByColumnIdBean {

    private int columnId;
    private String columnTitle;
    private String columnListPicUrl;
    private String intro;
    private int essenceCategoryType;
    private String shareUlr;

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public String getColumnListPicUrl() {
        return columnListPicUrl;
    }

    public void setColumnListPicUrl(String columnListPicUrl) {
        this.columnListPicUrl = columnListPicUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getEssenceCategoryType() {
        return essenceCategoryType;
    }

    public void setEssenceCategoryType(int essenceCategoryType) {
        this.essenceCategoryType = essenceCategoryType;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public void setShareUlr(String shareUlr) {
        this.shareUlr = shareUlr;
    }
}
