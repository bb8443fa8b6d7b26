/*
 * Data for one row of the simple menu list: title, a type code that decides where a tap navigates,
 * a divider style, an optional icon resource and a few display fields. UserMinMuneListBinder reads
 * the title, divider style and icon, and passes the type code to the launcher on click. lineH
 * selects the tall divider; any other style value selects the regular one.
 */
package com.tj.tjuser.bean;

public class UserMinMuneBean {

    /**
     * Style value that isHLine matches; linel is the other style constant.
     */
    public static final int lineH = 1;
    public static final int linel = 0;

    /**
     * -1 means no icon; the list binder hides the icon view for that value.
     */
    private  int resIdByMipmap = -1;

    public UserMinMuneBean() {
    }

    public UserMinMuneBean(String title, int mType, int mShowLineStyle,boolean isShowView) {
        this.title = title;
        this.mType = mType;
        this.mShowLineStyle = mShowLineStyle;
        this.isShowView = isShowView;
    }

    private String title;
    private int mType;
    private int  mShowLineStyle;

    private String imageResUrl; // 图片地址


    private boolean  isShowView = false;
    private String infoRightMessage;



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


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public int getmShowLineStyle() {
        return mShowLineStyle;
    }

    public void setmShowLineStyle(int mShowLineStyle) {
        this.mShowLineStyle = mShowLineStyle;
    }

    public boolean isShowView() {
        return isShowView;
    }

    public void setShowView(boolean showView) {
        isShowView = showView;
    }

    public String getInfoRightMessage() {
        return infoRightMessage;
    }

    public void setInfoRightMessage(String infoRightMessage) {
        this.infoRightMessage = infoRightMessage;
    }


    /**
     * True only when the style equals lineH, so 0 or any unknown value selects the regular
     * divider.
     */
    public boolean isHLine(){
        return getmShowLineStyle() == lineH;
    }

    public static int getLineH() {
        return lineH;
    }

    public static int getLinel() {
        return linel;
    }
}
