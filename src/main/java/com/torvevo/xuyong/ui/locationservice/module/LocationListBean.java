/*
 * A place of the location service, whose values are set only by parsing, since it has no setters.
 */
package com.torvevo.xuyong.ui.locationservice.module;

import java.io.Serializable;

/** A place of the location service (read by Gson from listLocation's "list"). */
public class LocationListBean implements Serializable {
    private String id;
    private String title;
    private String listThumbnail;
    private String detailUrl;
    private String shareUrl;
    private String telphone;
    /**
     * The distance is kept as the text the server sends, so any units or formatting come from the
     * server.
     */
    private String distance;
    /**
     * A missing coordinate stays 0.0, so callers cannot tell it apart from a real zero.
     */
    private double latitude;
    private double longitude;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getListThumbnail() {
        return listThumbnail;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
