/*
 * Holds an account header (id, name, introduction, icon) together with its newest content items.
 * The caller iterates contentList to build the account's rows. Each item is either plain, a
 * gallery (picList) or a video (playInfo). Read-only: with no setters, values arrive through the
 * fields themselves.
 */
package com.tj.tjmediasub.bean;

import java.util.ArrayList;
import java.util.List;

/** One self-media account with its newest contents (newestSelfContentList, listRecommendFreChannelContent, mySubscribeSelfContentList). */
public class MediaNewestListBean {
    private int freChannelId;
    private String name;
    private String introduce;
    private String lconImagePath;
    /**
     * Starts empty, so an account with no items gives an empty loop instead of a null.
     */
    private List<ContentList> contentList = new ArrayList<>();

    public int getFreChannelId() {
        return freChannelId;
    }
    public String getName() {
        return name;
    }
    public String getIntroduce() {
        return introduce;
    }
    public String getLconImagePath() {
        return lconImagePath;
    }
    public List<ContentList> getContentList() {
        return contentList;
    }

    /** A content of the account. */
    public static class ContentList {
        /**
         * id and contentId are two distinct ids; take care not to swap them when opening an item.
         */
        private int id;
        private int contentId;
        private int contentType;
        private String title;
        private String publishTime;
        /**
         * editor exists only in this item type, not in MediaDetailContentBean.
         */
        private String editor;
        private String source;
        private String smallPicUrl;
        /**
         * Kept as a text duration, exactly as received.
         */
        private String duration;
        /**
         * Starts empty; playInfo below has no default and stays null for items that are not
         * videos.
         */
        private List<PicList> picList = new ArrayList<>();
        private PlayInfo playInfo;

        public int getId() {
            return id;
        }
        public int getContentId() {
            return contentId;
        }
        public int getContentType() {
            return contentType;
        }
        public String getTitle() {
            return title;
        }
        public String getPublishTime() {
            return publishTime;
        }
        public String getEditor() {
            return editor;
        }
        public String getSource() {
            return source;
        }
        public String getSmallPicUrl() {
            return smallPicUrl;
        }
        public String getDuration() {
            return duration;
        }
        public List<PicList> getPicList() {
            return picList;
        }
        public PlayInfo getPlayInfo() {
            return playInfo;
        }
    }

    /** A picture of a gallery item. */
    public static class PicList {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /** The stream of a video item. */
    public static class PlayInfo {
        private String playUrl;
        /**
         * Both sizes are 0 when missing, so any ratio worked out from them needs a guard against
         * zero.
         */
        private int videoWidth;
        private int videoHeight;

        public String getPlayUrl() {
            return playUrl;
        }
        public int getVideoWidth() {
            return videoWidth;
        }
        public int getVideoHeight() {
            return videoHeight;
        }
    }
}
