/*
 * A serializable camera position of a live room: a label, a stream address, an isDefault int, and
 * a cover given as a resource id or as an address. Both cover fields can be set at once, and
 * nothing here chooses between them. isDefault is an int, not a boolean, and is kept as given.
 */
package com.torvevo.xuyong.ui.liveroom.bean;

import java.io.Serializable;
import java.util.List;

public class CameraPositionContent  implements Serializable {

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private int isDefault;

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    private int coverResourceId;

    public int getCoverResourceId() {
        return coverResourceId;
    }

    public void setCoverResourceId(int coverResourceId) {
        this.coverResourceId = coverResourceId;
    }

    private String coverResourceUrl;

    public String getCoverResourceUrl() {
        return coverResourceUrl;
    }

    public void setCoverResourceUrl(String coverResourceUrl) {
        this.coverResourceUrl = coverResourceUrl;
    }
}
