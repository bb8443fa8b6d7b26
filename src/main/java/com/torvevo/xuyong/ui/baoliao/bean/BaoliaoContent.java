/*
 * A serializable report with its text, author, place, media and reply, filled through setters or
 * deserialization and read back through getters. Media appear in several forms side by side: one
 * image address and a list of them, a video address and a list of BaoLVideo entries with sizes, a
 * video screenshot, an audio id and a file id. No method here keeps these forms in step.
 */
package com.torvevo.xuyong.ui.baoliao.bean;

import java.io.Serializable;
import java.util.List;

public class BaoliaoContent  implements Serializable {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String tags;

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * timeInssue and time are two separate text fields. Neither is parsed here or derived from the
     * other.
     */
    private String timeInssue;

    public String getTimeInssue() {
        return timeInssue;
    }

    public void setTimeInssue(String timeInssue) {
        this.timeInssue = timeInssue;
    }

    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Text that stays null when unset, unlike audioId below, which is an int and reads 0.
     */
    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    private int audioId;

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    private String picFileId;

    public String getPicFileId() {
        return picFileId;
    }

    public void setPicFileId(String picFileId) {
        this.picFileId = picFileId;
    }

    /**
     * A plain int with no named values in this class; 0 when unset.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private String userPhoto;

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * Null until set. The single imgUrl is stored apart from this list and is not tied to its
     * first entry.
     */
    private List<String> imgUrlList;

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    private String usernickname;

    public String getUsernickname() {
        return usernickname;
    }

    public void setUsernickname(String usernickname) {
        this.usernickname = usernickname;
    }

    /**
     * Each entry carries its own width and height, unlike the single videoUrl above, which has no
     * size.
     */
    private List<BaoLVideo> videoList;

    public List<BaoLVideo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<BaoLVideo> videoList) {
        this.videoList = videoList;
    }

    private String reply;

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    /**
     * The link used when sharing, although this class does not implement Shareable.
     */
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    private String videoScreenshot;

    public String getVideoScreenshot() {
        return videoScreenshot;
    }

    public void setVideoScreenshot(String videoScreenshot) {
        this.videoScreenshot = videoScreenshot;
    }

    /**
     * 0 when unset, so an unset count and zero comments look the same.
     */
    private int commentTotal;

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    /**
     * A double that defaults to 0.0, as does latitude, so an unset place reads as 0,0 rather than
     * as missing.
     */
    private double longitude;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    private double latitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
