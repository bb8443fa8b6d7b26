/*
 * A serializable commodity of the points store, held as plain fields with getters and setters. It
 * covers name, main picture address and further pictures, price and remaining stock as ints,
 * merchant, commodity and delivery types, detail text, pick-up address and a purchase limit.
 * Nothing here checks or derives any value; each is returned exactly as set.
 */
package com.torvevo.xuyong.ui.integral.bean;

import java.io.Serializable;
import java.util.List;

public class Product  implements Serializable {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * An int with no unit conversion here; callers show it as stored.
     */
    private int price;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    private int remain;

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    /**
     * pics is kept apart from picUrl and stays null unless set, so readers must handle null.
     */
    private List<String> pics;

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    private String merchantName;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * commodityType and deliveryType are raw ints; this class gives their values no fixed meaning.
     */
    private int commodityType;

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    private int deliveryType;

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    private String pickUpAddress;

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    /**
     * restriction, restrictionTime and restrictionNum are stored independently. Nothing here ties
     * the two numbers to the flag, so readers must check the flag themselves.
     */
    private boolean restriction;

    public boolean isRestriction() {
        return restriction;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }

    private int restrictionTime;

    public int getRestrictionTime() {
        return restrictionTime;
    }

    public void setRestrictionTime(int restrictionTime) {
        this.restrictionTime = restrictionTime;
    }

    private int restrictionNum;

    public int getRestrictionNum() {
        return restrictionNum;
    }

    public void setRestrictionNum(int restrictionNum) {
        this.restrictionNum = restrictionNum;
    }
}
