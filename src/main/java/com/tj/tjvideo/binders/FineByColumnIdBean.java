/*
 * Plain mutable holder for one column entry: an integer id, a title, a list picture URL, intro
 * text, an integer category type and a share link, each read and written through a getter and
 * setter pair with no checks. FineByColumnIdBinder reads the picture URL, title and intro from it
 * to fill a list row.
 */
package com.tj.tjvideo.binders;

public class FineByColumnIdBean {
    /**
     * Numeric fields start at 0 and string fields at null until a setter runs.
     */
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
