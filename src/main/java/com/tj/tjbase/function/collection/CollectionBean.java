/*
 * Serializable holder passed to CollectionHandler.isCollection. The ids, type and flag are fixed
 * at construction, while the collect state and the display fields can change afterwards. The
 * handler sends the ids and type with every request and the display fields only when collecting.
 * After a successful call it writes the new state back through setCollection.
 */
package com.tj.tjbase.function.collection;

import com.tj.tjbase.bean.TypeContent;

import java.io.Serializable;

/**
 * A content as the collect calls know it: id is the record id sent as "rId", contentId the content
 * id, plus the display fields stored with the collect record.
 */
public class CollectionBean implements Serializable {
    private int id;
    private int contentId;
    private TypeContent typeContent;
    private int fromFlag;
    private boolean isCollection;
    /**
     * Optional and null unless set; the handler leaves null or empty values out of the request.
     */
    private String title;
    private String imageUrl;
    private String publishTime;
    private String source;

    /**
     * @param contentType  a TypeContent value
     * @param fromFlag     a TypeFlag value (normal, special, media)
     * @param isCollection the collect state known so far
     */
    public CollectionBean(int id, int contentId, int contentType, int fromFlag, boolean isCollection) {
        this.id = id;
        this.contentId = contentId;
        // Converted once at construction. When this ends up null, the handler sends contentType 0.
        this.typeContent = TypeContent.valueOf(contentType);
        this.fromFlag = fromFlag;
        this.isCollection = isCollection;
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

    public int getFromFlag() {
        return fromFlag;
    }

    public boolean getIsCollection() {
        return isCollection;
    }

    /**
     * The handler writes the confirmed state here after a successful request, so the next toggle
     * starts from it.
     */
    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
