/*
 * Holds one ad attached to a video: its id, the id of the content it belongs to, two integer codes
 * for ad type and resource type, and five strings for a title, a video, its picture, an image and
 * a link. Each field has a plain getter and setter. Nothing here checks or converts values, so an
 * unset int reads as 0 and an unset string as null.
 */
package com.tj.tjvideo.bean;

/**
 * An ad of a video: its type (AdType), resource type (ResourceType), texts and addresses.
 */
public class VideoContentVideoAdsBean {
    private int id;
    private int contentId;
    /**
     * A plain int code whose meanings are not defined in this class; compare it against the
     * caller's own constants.
     */
    private int adType;
    private int resourceType;
    private String title;
    private String videoUrl;
    private String videoPictureUrl;
    private String imagePath;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPictureUrl() {
        return videoPictureUrl;
    }

    public void setVideoPictureUrl(String videoPictureUrl) {
        this.videoPictureUrl = videoPictureUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
