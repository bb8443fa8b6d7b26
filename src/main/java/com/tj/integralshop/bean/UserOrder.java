/*
 * Holds one exchanged order: name, picture, price, quantity, the order and payment status codes,
 * and the order time string.
 */
package com.tj.integralshop.bean;

/**
 * One row of the member's exchange list (listOrderFormByMemberId).
 */
public class UserOrder {
    private int id;
    private String commodityName;
    private String picUrl;
    /**
     * No total is stored. A total must come from price and commodityNumber; for example, 100 and 3
     * give 300.
     */
    private int price;
    private int commodityNumber;
    /**
     * status and payStatus are separate codes, and nothing in this class interprets their values.
     */
    private int status;
    private int payStatus;
    private String orderFormTime;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getCommodityName() { return commodityName; }
    public void setCommodityName(String commodityName) { this.commodityName = commodityName; }
    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
    public int getCommodityNumber() { return commodityNumber; }
    public void setCommodityNumber(int commodityNumber) { this.commodityNumber = commodityNumber; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getPayStatus() { return payStatus; }
    public void setPayStatus(int payStatus) { this.payStatus = payStatus; }
    public String getOrderFormTime() { return orderFormTime; }
    public void setOrderFormTime(String orderFormTime) { this.orderFormTime = orderFormTime; }
}
