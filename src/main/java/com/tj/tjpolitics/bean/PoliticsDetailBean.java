/*
 * Holds the detail answer for one question. Unlike PoliticsListBean, the asker comes as flat
 * memberNickname and memberResourceUrl fields rather than a nested object, and the pictures come
 * as PictureBean objects rather than plain URL strings.
 */
package com.tj.tjpolitics.bean;

import java.util.List;

/**
 * One question as getDiscloseMaterialInfo answers it (its data object): the asker in flat fields,
 * the pictures with their original URLs, the video and the reply.
 */
public class PoliticsDetailBean {

    /**
     * There are no setters, so each field name is the key that a field-based JSON reader must
     * match; a renamed field stays at its default.
     */
    private int id;
    private String title;
    private String description;
    private String creationTime;
    private String memberNickname;
    private String memberResourceUrl;
    private String replyContent;
    private String replyTime;
    private List<PictureBean> pictureList;
    private boolean isExistStream;
    private StreamInfo streamInfo;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public String getMemberResourceUrl() {
        return memberResourceUrl;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public List<PictureBean> getPictureList() {
        return pictureList;
    }

    public boolean isExistStream() {
        return isExistStream;
    }

    public StreamInfo getStreamInfo() {
        return streamInfo;
    }

    /**
     * Only originalPicUrl is read from each picture entry.
     */
    public static class PictureBean {
        private String originalPicUrl;

        public String getOriginalPicUrl() {
            return originalPicUrl;
        }
    }
}
