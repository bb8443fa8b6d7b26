/*
 * Maps one row of the am_zan_comment table through xUtils annotations: an id key column, the
 * comment's id as text and its kind. The two-argument constructor fills only the comment id and
 * the kind for a new row and leaves id at 0.
 */
package com.torvevo.xuyong.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A comment like already given (kept by TopCommentDao): the comment's id and its kind, a content
 * comment or a live-room guest speech.
 */
@Table(name = "am_zan_comment")
public class TopComment {
    public static final int COMMENT = 1;
    public static final int LIVEROOM = 2;

    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "commentId")
    private String commentId;
    /**
     * Holds COMMENT or LIVEROOM. Any other int is stored as well, because nothing here checks the
     * value.
     */
    @Column(name = "contentType")
    private int contentType;

    /**
     * The ORM needs this no-argument constructor to build objects from rows it reads back from the
     * table.
     */
    public TopComment() {
    }

    public TopComment(String commentId, int contentType) {
        this.commentId = commentId;
        this.contentType = contentType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
