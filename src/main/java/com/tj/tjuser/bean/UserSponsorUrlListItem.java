/*
 * Holds one sponsor link entry: a numeric id, sponsor name, link address, resource id and
 * thumbnail string, exposed through plain getters and setters with no checks on any value.
 */
package com.tj.tjuser.bean;

/**
 * 赞助商链接
 */
public class UserSponsorUrlListItem {

    /**
     * Numeric fields are 0 and strings null until their setters run.
     */
    private int id;
    private String sponsor;
    private String linkAddress;
    /**
     * Integer resource id, kept beside the string thumbnail; neither field is derived from the
     * other.
     */
    private int sponsorResourceId;
    private String sponsorThumbnail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public int getSponsorResourceId() {
        return sponsorResourceId;
    }

    public void setSponsorResourceId(int sponsorResourceId) {
        this.sponsorResourceId = sponsorResourceId;
    }

    public String getSponsorThumbnail() {
        return sponsorThumbnail;
    }

    public void setSponsorThumbnail(String sponsorThumbnail) {
        this.sponsorThumbnail = sponsorThumbnail;
    }
}
