/*
 * Row object for the user_history table, mapped by xUtils annotations, and also an item for a
 * multi-type list adapter. It is built with the seven-argument constructor when content is viewed
 * or collected, or by the ORM through the no-argument constructor when rows are read back. The
 * kind flag and the timestamp have package-private setters, which HistoryDao in the same package
 * calls on every save.
 */
package com.tj.tjbase.function.history;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tj.tjbase.bean.TypeContent;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One locally kept content: a browsing-history entry (isHistory true) or a local collection entry
 * (isHistory false). Both kinds are keyed by contentid.
 */
@Table(name = "user_history")
public class UserHistory implements MultiItemEntity {

    @Column(name = "_id", isId = true, autoGen = true)
    private int rowId;
    /** The content's own id, used to open it (see UserHistoryListActivity). */
    @Column(name = "id")
    private int id;
    /**
     * The key that HistoryDao looks rows up by and deletes them by, together with isHistory.
     */
    @Column(name = "contentid")
    private int contentid;
    @Column(name = "contenttype")
    private int contenttype;
    @Column(name = "contentname")
    private String contentname;
    @Column(name = "publishTime")
    private String publishTime;
    @Column(name = "imgurl")
    private String imgurl;
    @Column(name = "fromFlag")
    private int fromFlag;
    /**
     * HistoryDao's queries and deletes name this column, so renaming it means changing those
     * strings too.
     */
    @Column(name = "isHistory")
    private boolean isHistory;
    /** When the entry was saved, in milliseconds; lists are newest first. */
    @Column(name = "time")
    private long time;

    /**
     * The ORM needs this constructor to create objects for rows it reads from the table.
     */
    public UserHistory() {
    }

    /**
     * @param contentType a TypeContent value
     * @param fromFlag    a TypeFlag value (normal, special, media)
     */
    public UserHistory(int id, int contentId, int contentType, String title, String publishTime, String imgUrl, int fromFlag) {
        this.id = id;
        this.contentid = contentId;
        this.contenttype = contentType;
        this.contentname = title;
        this.publishTime = publishTime;
        this.imgurl = imgUrl;
        this.fromFlag = fromFlag;
    }

    /**
     * The history list has a single row layout, registered under TypeContent.NEWS.
     */
    @Override
    public int getItemType() {
        // Every row reports the same type whatever its contenttype is, so the stored contenttype
        // never chooses the layout.
        return TypeContent.NEWS.value();
    }

    public int getId() {
        return id;
    }

    public int getContentid() {
        return contentid;
    }

    public void setContentid(int contentid) {
        this.contentid = contentid;
    }

    public int getContenttype() {
        return contenttype;
    }

    public String getContentname() {
        return contentname;
    }

    public void setContentname(String contentname) {
        this.contentname = contentname;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    /**
     * Called from HistoryDao.saveData, which sets it on every save and overwrites any value the
     * caller set.
     */
    void setHistory(boolean history) {
        isHistory = history;
    }

    void setTime(long time) {
        this.time = time;
    }
}
