/*
 * Holds one points-shop order as plain fields with getters and setters, plus int constants for the
 * codes kept in its status, deliveryType, commodityType and exchangeMode fields.
 * IntegralShopParse.getOrderFormDetailed fills an instance one setter at a time from the
 * order-detail JSON. Any field it does not reach keeps its Java default, except commodityNumber,
 * which starts at 1. No setter checks its value, so any int can be stored in the coded fields.
 */
package com.tj.integralshop.bean;

import java.io.Serializable;

/**
 * 功  能: 產品交易(訂單)的實體Bean
 */
public class Order implements Serializable {

    /***待発送*/
    public static final int WAITING_SEND = 1;
    /***待兌換*/
    public static final int WATTING_CHANGE = 2;
    /***已発送*/
    public static final int SENDED = 3;
    /***已兌換*/
    public static final int CHANGED = 4;
    /***已取消*/
    public static final int CANCLE = 5;

    /***運輸方式 自取*/
    public static final int deliveryType_ZI = 1;
    /***運輸方式 邮寄*/
    public static final int deliveryType_DI = 2;

    /***產品類型 实物*/
    public static final int commodityType_TRUE = 1;
    /***產品類型 虚拟*/
    public static final int commodityType_FALSE = 2;


    /***兌換類型 只需积分*/
    public static final int Mode_Intrger = 1;
    /***兌換類型 只需现金*/
    public static final int Mode_Money = 2;
    /***兌換類型 積分＋現金*/
    public static final int Mode_IntrgerMoney = 3;

    // 订单主键id
    private int id;
    // 商品名称
    private String commodityName;
    // 下单時間
    private String orderFormTime;
    // 商品积分
    private int price;
    // 产品数量
    private int commodityNumber = 1;
    // 订单状态
    private int status;
    // 产品图片
    private String picUrl;
    // 產品序列號
    private String serialNumber;
    // 認証碼
    private String authenticationCode;
    // 商品详情
    private String commodityDetail;
    // 产品id
    private int commodityId;
    // 兑换时间
    private String exchangeTime;
    // 交付类型
    private int deliveryType;
    // 商品类型
    private int commodityType;
    // 派送地址
    private String deliveryAddress;
    // 自取地址
    private String pickUpAddress;
    // 联系人
    private String linkMan;
    // 联系人电话
    private String phoneNumber;
    // 快递公司名称
    private String expressName;
    // 快递单号
    private String expressSerialNumber;
    // 確認收貨日
    private String deliveryTime;
    /***支付状态*/
    private int payStatus;

    /***兌換類型*/
    private int exchangeMode;
    /***支付的總金額*/
    private double totalMoney;
    /**
     * Kept apart from totalMoney. IntegralShopParse.getOrderFormDetailed puts the JSON key "money"
     * into totalMoney and does not call setMoney, so orders built there report 0.0 here.
     */
    private double money;
    /***兌換詳情*/
    private String exchangeDesc;


    /**
     * Writes payStatus even though the method name says PayState; getPayState is its matching
     * getter. The parser passes the raw "payStatus" int straight through.
     */
    public void setPayState(int state) {
        payStatus = state;
    }

    /**
     * Stores the code unchecked. The Mode_ constants give 1 for points only, 2 for cash only and 3
     * for points plus cash.
     */
    public void setExchangeMode(int mode) {
        exchangeMode = mode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getOrderFormTime() {
        return orderFormTime;
    }

    public void setOrderFormTime(String orderFormTime) {
        this.orderFormTime = orderFormTime;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Starts at 1 rather than 0. The parser sets it only after twenty other keys, so if reading
     * any earlier key throws, the returned order still reports a quantity of 1.
     */
    public int getCommodityNumber() {
        return commodityNumber;
    }

    public void setCommodityNumber(int commodityNumber) {
        this.commodityNumber = commodityNumber;
    }

    /**
     * Compared against WAITING_SEND (1), WATTING_CHANGE (2), SENDED (3), CHANGED (4) and CANCLE
     * (5). An order whose parsing stopped before the "status" key reports 0, which matches none of
     * them.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public String getCommodityDetail() {
        return commodityDetail;
    }

    public void setCommodityDetail(String commodityDetail) {
        this.commodityDetail = commodityDetail;
    }

    /**
     * Holds deliveryType_ZI (1, pick-up) or deliveryType_DI (2, mail) as the server sent it.
     */
    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * Holds commodityType_TRUE (1, physical) or commodityType_FALSE (2, virtual).
     */
    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressSerialNumber() {
        return expressSerialNumber;
    }

    public void setExpressSerialNumber(String expressSerialNumber) {
        this.expressSerialNumber = expressSerialNumber;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public int getExchangeMode() {
        return exchangeMode;
    }

    public double getMoney() {
        return money;
    }

    /**
     * The parser fills this from the JSON key "money", not from a key named "totalMoney".
     */
    public double getTotalMoney() {
        return totalMoney;
    }

    public String getExchangeDesc() {
        return exchangeDesc;
    }

    public int getPayState() {
        return payStatus;
    }

    public void setTotalMoney(double money) {
        this.totalMoney = money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setExchangeDesc(String desc) {
        this.exchangeDesc = desc;
    }
}
