/*
 * A plain Serializable ad record: title, picture, link, text, a type code compared against the
 * Type constants, an optional Content, a count and a share address. Getters return what the
 * matching setter last stored; nothing is derived, and unset fields stay null or 0.
 */
package com.torvevo.xuyong.bean;

import java.io.Serializable;
import java.util.List;

public class Ad implements Serializable {

    /** What a platform ad opens: an outer link, or a content of the app (type 7); else its text. */
    public interface Type {
        int Link = 1;
        int INNER_LINK = 7;
    }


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

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    private String adText;

    public String getAdText() {
        return adText;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    /**
     * Stored without checks, so any int is kept, including codes other than Type.Link and
     * Type.INNER_LINK.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Written along with the ad when it is serialized, so a non-null content must be of a
     * Serializable class or writing fails.
     */
    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    private int topCount;

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
