/*
 * Describes one service entry of the find screen: its id, group id, name, picture addresses and
 * more flag, plus edit-screen state for whether it is picked and where it sits. Identity is the id
 * alone, so a user's saved copy and the catalogue entry count as the same service in equals,
 * hashCode and the collections built on them.
 */
package com.torvevo.xuyong.ui.find.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so an entry can be passed in Intent extras or Bundles.
 */
public class AppFindButtonBean  implements Serializable {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int classifyId;

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String pictureUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    private boolean more;

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    private String largePictureUrl;

    public String getLargePictureUrl() {
        return largePictureUrl;
    }

    public void setLargePictureUrl(String largePictureUrl) {
        this.largePictureUrl = largePictureUrl;
    }

    private String logoPictureUrl;

    public String getLogoPictureUrl() {
        return logoPictureUrl;
    }

    public void setLogoPictureUrl(String logoPictureUrl) {
        this.logoPictureUrl = logoPictureUrl;
    }

    /** In the edit screen: the service is among the user's picks. */
    private boolean added;

    /**
     * Not part of equality, so two beans with the same id can differ here.
     */
    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    /** In the edit screen: the index of its group and its index inside the group. */
    private int parentPosition;

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    private int childPosition;

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    /** The same service: the user's copy of a pick matches its catalogue entry by id. */
    @Override
    public boolean equals(Object o) {
        return o instanceof AppFindButtonBean && ((AppFindButtonBean) o).id == id;
    }

    /**
     * Returns id to stay in step with equals, so HashSet and HashMap lookups find a pick by its
     * catalogue entry; the edit-screen fields play no part.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
