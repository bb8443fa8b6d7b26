/*
 * Only Gson fills this data class, and its getters give read-only access. The ad and play-URL
 * classes inside it extend the video module's beans and add Serializable, so the whole content can
 * be passed as one serialized object.
 */
package com.torvevo.xuyong.ui.video.bean;

import com.tj.tjvideo.bean.VideoContentVideoAdsBean;
import com.tj.tjvideo.bean.VideoContentVideoListPlayUrlsBean;

import java.io.Serializable;
import java.util.List;

/**
 * A video content as JsonParser.parseGetVideoContentById reads it with Gson: the fields of the
 * video module's VideoContentBean that the detail screen shows, plus its source, editor, related
 * videos and list ads. Its ads and play URLs are the video module's beans.
 */
public class GetVideoContentById implements Serializable {
    /**
     * id and contentId are separate fields, and each is read from its own key.
     */
    private int id;
    private int contentId;
    private String title;
    private String subtitle;
    private String summary;
    private String source;
    private String editor;
    private String publishTime;
    private String imgUrl;
    /**
     * Gson matches keys by field name, so this field reads the key spelled exactly as the field is
     * named.
     */
    private String shareUlr;
    private int commentCount;
    /**
     * A missing key leaves this false.
     */
    private boolean isCollect;
    /**
     * Lists whose keys are missing stay null rather than empty, so callers must check them for
     * null.
     */
    private List<VideoListBean> videoList;
    /**
     * "ads" and "ad" are separate keys that map to different types: player ads here, and list ads
     * below.
     */
    private List<Ads> ads;
    private List<AD> ad;
    private List<RelatedList> relatedList;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getSource() {
        return source;
    }

    public String getEditor() {
        return editor;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public List<Ads> getAds() {
        return ads;
    }

    public List<AD> getAd() {
        return ad;
    }

    public List<RelatedList> getRelatedList() {
        return relatedList;
    }

    /** A pre-roll or pause ad of the video (AdType, ResourceType). */
    public static class Ads extends VideoContentVideoAdsBean implements Serializable {
    }

    /** An ad shown in the detail's list: its id and picture. */
    public static class AD implements Serializable {
        private int adId;
        private String imgUrl;

        public int getAdId() {
            return adId;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    /** One video of the content, with its play URLs. */
    public static class VideoListBean implements Serializable {
        private List<PlayUrlsBean> playUrls;

        public List<PlayUrlsBean> getPlayUrls() {
            return playUrls;
        }

        /**
         * It adds nothing to the module's play-URL bean except Serializable, so the video list can
         * be serialized along with the rest.
         */
        public static class PlayUrlsBean extends VideoContentVideoListPlayUrlsBean implements Serializable {
        }
    }
}
