/*
 * Holds, as one serializable value, everything the comment screens need to load or publish
 * comments for one piece of content. The short constructor fixes the ids and the content kind, and
 * the long one adds the origin flag, raffle, title and code. Setters adjust the reply state and
 * display options afterwards. TypeContent and TypeFlag are resolved from their int codes once, in
 * a constructor or in setTypeFlag, so readers get enum values and do no lookup of their own.
 */
package com.tj.tjbase.function.comment;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;

import java.io.Serializable;

/**
 * The content that comments belong to, handed to the comment list and comment publishing screens
 * (also through an Intent, hence Serializable). contentId is the id comments are stored under; cid
 * is the column-content id sent alongside it ("cId"), 0 when there is none.
 */
public class CommentBean implements Serializable {
    private int cid;
    private int contentId;
    private TypeContent typeContent;
    /**
     * Stays null when the three-argument constructor is used, until setTypeFlag is called.
     */
    private TypeFlag typeFlag;
    private int relatedRaffleId;
    private String title;
    private String code;
    /** Whether the comment box offers emoji. */
    private boolean supportEmo;
    /** True when publishing a reply to the comment parentId rather than a new comment. */
    private boolean addComment;
    private String parentId;
    /** Comment kind sent as "type": 1 for a plain comment. */
    private int types = 1;
    /**
     * No constructor or setter assigns it, so instances built here report 0.
     */
    private int guestSpeechId;
    /**
     * Starts true, and no method in this class changes it.
     */
    private boolean allowComment = true;

    /**
     * @param contentType a TypeContent value, e.g. TypeContent.NEWS.value()
     */
    public CommentBean(int cid, int contentId, int contentType) {
        this.cid = cid;
        this.contentId = contentId;
        // Converted once here, so getTypeContent returns the stored enum without mapping the code
        // again.
        this.typeContent = TypeContent.valueOf(contentType);
    }

    /**
     * @param fromFlag        a TypeFlag value (normal, special, media)
     * @param relatedRaffleId raffle a comment takes part in, 0 for none
     * @param code            the content's code, sent as "contentCode"
     */
    public CommentBean(int cid, int contentId, int contentType, int fromFlag, int relatedRaffleId, String title, String code) {
        // Delegates, so both constructors set the ids and the content kind in the same way.
        this(cid, contentId, contentType);
        this.typeFlag = TypeFlag.valueOf(fromFlag);
        this.relatedRaffleId = relatedRaffleId;
        this.title = title;
        this.code = code;
    }

    public int getCid() {
        return cid;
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

    /**
     * Takes the int code, as the constructor does, and stores the TypeFlag it maps to.
     */
    public void setTypeFlag(int fromFlag) {
        this.typeFlag = TypeFlag.valueOf(fromFlag);
    }

    public int getRelatedRaffleId() {
        return relatedRaffleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public boolean isSupportEmo() {
        return supportEmo;
    }

    public void setSupportEmo(boolean supportEmo) {
        this.supportEmo = supportEmo;
    }

    public boolean isAddComment() {
        return addComment;
    }

    public void setAddComment(boolean addComment) {
        this.addComment = addComment;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getTypes() {
        return types;
    }

    public int getGuestSpeechId() {
        return guestSpeechId;
    }

    /**
     * Comments are open unless the content closes them.
     */
    public boolean isAllowComment() {
        return allowComment;
    }
}
