/*
 * Menu entry that can also act as a container: its own title, type code and icon resource, plus an
 * optional list of child entries of the same type. UserMinMuneGridBinder reads the child list to
 * fill a grid and launches by each child's type code.
 */
package com.tj.tjuser.bean;

import java.util.List;

public class UserMuneSelectBean {

    /**
     * Children shown in the nested grid; null until set, and the constructors never set it.
     */
    private List<UserMuneSelectBean> muneSelectBeanList;


    private int viewTopNum;


    /**
     * Defaults to -1, like resIdByMipmap.
     */
    private int resIdByMipmapviewTop = -1;

    public UserMuneSelectBean() {
    }

    /**
     * Entry constructor for a single menu item; the child list stays null.
     */
    public UserMuneSelectBean(String title, int mType, int resIdByMipmap) {
        this.title = title;
        this.mType = mType;
        this.resIdByMipmap = resIdByMipmap;
    }

    public List<UserMuneSelectBean> getMuneSelectBeanList() {
        return muneSelectBeanList;
    }

    public void setMuneSelectBeanList(List<UserMuneSelectBean> muneSelectBeanList) {
        this.muneSelectBeanList = muneSelectBeanList;
    }

    /**
     * -1 default when no icon resource is given.
     */
    private int resIdByMipmap = -1;

    private String title;
    private String imageResUrl; // 图片地址
    private int mType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResIdByMipmap() {
        return resIdByMipmap;
    }

    public void setResIdByMipmap(int resIdByMipmap) {
        this.resIdByMipmap = resIdByMipmap;
    }

    public String getImageResUrl() {
        return imageResUrl;
    }

    public void setImageResUrl(String imageResUrl) {
        this.imageResUrl = imageResUrl;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public int getViewTopNum() {
        return viewTopNum;
    }

    public void setViewTopNum(int viewTopNum) {
        this.viewTopNum = viewTopNum;
    }

    public int getResIdByMipmapviewTop() {
        return resIdByMipmapviewTop;
    }

    public void setResIdByMipmapviewTop(int resIdByMipmapviewTop) {
        this.resIdByMipmapviewTop = resIdByMipmapviewTop;
    }
}
