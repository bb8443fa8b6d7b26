/*
 * Carries one question from the list response to its row and then, as a Serializable extra, on to
 * the detail screen. Every nested object it holds must therefore be serializable too.
 */
package com.tj.tjpolitics.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One question of the politics list (data.list of listAskPolitics), also handed to the detail
 * screen as a Serializable extra. memberInfo is null for an anonymous question.
 */
public class PoliticsListBean implements Serializable {

    /**
     * Only getters exist, so values arrive through a field-based reader and the field names double
     * as the response keys.
     */
    private int id;
    private String title;
    private String description;
    private String creationTime;
    private MemberInfo memberInfo;
    private String replyContent;
    private String replyTime;
    /**
     * Plain URL strings, unlike the detail bean's PictureBean objects; isExistPic is a separate
     * flag with its own getter.
     */
    private List<String> pictureUrlList;
    private boolean isExistPic;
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

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public List<String> getPictureUrlList() {
        return pictureUrlList;
    }

    public boolean isExistPic() {
        return isExistPic;
    }

    public boolean isExistStream() {
        return isExistStream;
    }

    public StreamInfo getStreamInfo() {
        return streamInfo;
    }

    /**
     * The asker as the list shows them.
     */
    public static class MemberInfo implements Serializable {
        /**
         * MemberInfo has to be Serializable because it is written out together with the outer
         * bean; otherwise putting the bean into an Intent would fail.
         */
        private String nickName;
        private String resourceUrl;

        public String getNickName() {
            return nickName;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }
    }
}
