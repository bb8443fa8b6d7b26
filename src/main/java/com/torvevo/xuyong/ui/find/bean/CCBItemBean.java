/*
 * Holds one payment entry as plain fields with getters and setters: an id, a title, a pay type and
 * an electricity type, plus an int icon. CCBItemBinder passes that icon to setImageResource, so it
 * must be a drawable resource id, not an address.
 */
package com.torvevo.xuyong.ui.find.bean;

/**
 * One CCB payment item of CCBActivity: its title, icon (a bundled picture) and the pay and
 * electricity types sent to getJhfwParams.
 */
public class CCBItemBean {
    private int id;
    private String title;
    private String payType;
    private String electricType;
    private int imgUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getElectricType() {
        return electricType;
    }

    public void setElectricType(String electricType) {
        this.electricType = electricType;
    }

    public int getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(int imgUrl) {
        this.imgUrl = imgUrl;
    }
}
