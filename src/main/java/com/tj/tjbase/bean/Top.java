/*
 * Like record for a piece of content, mapped by the xUtils ORM to the table am_zan. Only id,
 * contentType and contentId carry @Column, so only those three are persisted by the ORM; topCount
 * and type exist only in memory. The no-arg constructor lets the ORM create instances. COMMENT (1)
 * and NORMAL (0) are the values for type.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "am_zan")
public class Top implements Serializable {
    /**
     * These are static but not final, so any code can reassign them.
     */
    public static int COMMENT = 1;
    public static int NORMAL = 0;

    /**
     * isId marks this as the table key. The four-argument constructor leaves it at 0, so the
     * database side is expected to fill it.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "contentType")
    private int contentType;
    @Column(name = "contentId")
    private String contentId;
    private int topCount;
    private int type;

    /**
     * @param contentType 标识内容
     * @param contentId   评论ID
     * @param topCount    评论点赞的次数
     * @param type        点赞类型(1 评论点赞)
     */
    public Top(int contentType, String contentId, int topCount, int type) {
        this.contentType = contentType;
        this.contentId = contentId;
        this.topCount = topCount;
        this.type = type;
    }

    public Top() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
