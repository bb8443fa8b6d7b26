/*
 * A serializable option of a Vote: its id, title, image, vote count, default flag and percentage.
 * All are plain fields, and none is derived from another.
 */
package com.torvevo.xuyong.bean;

import java.io.Serializable;
import java.util.List;

public class VoteItem  implements Serializable {

    private int itemId;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The getter isDefault and the setter setIsDefault name different bean properties under
     * JavaBeans rules.
     */
    private boolean isDefault;

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Stored exactly as given. Nothing here computes it from count, so the two agree only if the
     * source keeps them in step.
     */
    private int percent;

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
