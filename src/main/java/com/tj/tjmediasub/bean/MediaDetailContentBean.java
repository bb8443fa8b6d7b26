/*
 * Holds one content row of a column for display. With no setters, all values arrive through the
 * fields themselves. The same row type serves plain items, galleries and videos: gallery pictures
 * sit in picList and the video stream in playInfo. The two nested types match the ones in
 * MediaNewestListBean in shape, but they are separate classes, so values from one cannot be passed
 * as the other.
 */
package com.tj.tjmediasub.bean;

import java.util.ArrayList;
import java.util.List;

/** One content of a self-media column (getSelfContentList): id is the column item, contentId the content. */
public class MediaDetailContentBean {
    private int id;
    private int contentId;
    /**
     * An int that callers switch on to choose the row's look; it is 0 when the data leaves it out.
     */
    private int contentType;
    private String title;
    /**
     * All the time and date fields are kept as the strings received; nothing here parses or checks
     * them.
     */
    private String publishTime;
    private String source;
    private int status;
    private String startTime;
    private String endTime;
    private String startDate;
    private String endDate;
    /**
     * Number fields default to 0 when the data leaves them out.
     */
    private int participantsNumber;
    private int commentCount;
    /**
     * Two separate image fields; the code here gives no rule for which one takes priority.
     */
    private String smallPicUrl;
    private String listThumbnail;
    /**
     * A text duration, kept as received rather than turned into a number.
     */
    private String duration;
    /**
     * Starts as an empty list, so callers can loop over it without a null check as long as nothing
     * replaces it with null.
     */
    private List<PicListBean> picList = new ArrayList<>();
    /**
     * Has no default, so it is null for rows that carry no stream.
     */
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
    public String getSource() {
        return source;
    }
    public int getStatus() {
        return status;
    }
    public String getStartTime() {
        return startTime;
    }
    public String getEndTime() {
        return endTime;
    }
    public String getStartDate() {
        return startDate;
    }
    public String getEndDate() {
        return endDate;
    }
    public int getParticipantsNumber() {
        return participantsNumber;
    }
    public int getCommentCount() {
        return commentCount;
    }
    public String getSmallPicUrl() {
        return smallPicUrl;
    }
    public String getListThumbnail() {
        return listThumbnail;
    }
    public String getDuration() {
        return duration;
    }
    public List<PicListBean> getPicList() {
        return picList;
    }
    public PlayInfo getPlayInfo() {
        return playInfo;
    }

    /** A picture of a gallery item. */
    public static class PicListBean {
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
