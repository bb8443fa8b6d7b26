/*
 * Holds a product's prices, stock, delivery and exchange rules, and works out its flash-sale state
 * from three server strings. IsPanicBuyingFlag gates the other checks: without both a start and an
 * end date, every sale check returns false. IstoSnapUp and IsSnapUpEnd compare currentTime with
 * startDate and endDate through later. IsSnapUp is true only when the sale exists and neither of
 * those holds.
 */
package com.tj.integralshop.bean;

import com.tj.tjbase.utils.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 商品: one row of listCommodity (read by Gson under these field names) or the parsed
 * getCommodityDetailed.
 */
public class Product implements Serializable {
    private int id;
    private String name;
    private String picUrl;
    private List<String> pics;
    private int price;//积分
    private double money;//现金
    private int remain;//剩余
    private String merchantName;
    private int commodityType;
    private int deliveryType;//1 自提 2 快递
    private String detail;
    private int exchangeMode;//0不显示 1仅积分 2仅现金 3积分和现金
    private String pickUpAddress;
    private int exchangeNumber;//每位会员限购, 0 不限
    /**
     * startDate, endDate and currentTime go to Utils.getTimeDJS as they are, so their format must
     * be one that method reads.
     */
    private String startDate;//抢购开始
    private String endDate;//抢购结束
    private String currentTime;//服务器当前时间

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPicUrl() { return picUrl; }
    public List<String> getPics() { return pics; }
    public void setPics(List<String> pics) { this.pics = pics; }
    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
    public double getMoney() { return money; }
    public void setMoney(double money) { this.money = money; }
    public int getRemain() { return remain; }
    public void setRemain(int remain) { this.remain = remain; }
    public String getMerchantName() { return merchantName; }
    public void setMerchantName(String merchantName) { this.merchantName = merchantName; }
    public void setCommodityType(int commodityType) { this.commodityType = commodityType; }
    public int getDeliveryType() { return deliveryType; }
    public void setDeliveryType(int deliveryType) { this.deliveryType = deliveryType; }
    public String getDetail() { return detail; }
    public void setDetail(String detail) { this.detail = detail; }
    public int getExchangeMode() { return exchangeMode; }
    public void setExchangeMode(int exchangeMode) { this.exchangeMode = exchangeMode; }
    public String getPickUpAddress() { return pickUpAddress; }
    public void setPickUpAddress(String pickUpAddress) { this.pickUpAddress = pickUpAddress; }
    public int getExchangeNumber() { return exchangeNumber; }
    public String getStartDate() { return startDate; }
    public String getEndDate() { return endDate; }
    public String getCurrentTime() { return currentTime; }

    /** The money without trailing zeros (12.50 → "12.5", 3.0 → "3"). */
    public String getMoneyStr() {
        // BigDecimal.valueOf uses the double's shortest string, so 12.5 stays exact. toPlainString
        // avoids scientific form: 10.0 strips to 1E+1 but prints as "10".
        return BigDecimal.valueOf(money).stripTrailingZeros().toPlainString();
    }

    /** 抢购商品: it has a sale period. */
    public boolean IsPanicBuyingFlag() {
        // Empty strings count as missing, the same as null.
        return startDate != null && !startDate.isEmpty() && endDate != null && !endDate.isEmpty();
    }

    /** 正在进行抢购: started and not yet ended. */
    public boolean IsSnapUp() {
        // Example: the start has passed and the end is still ahead, so IstoSnapUp and IsSnapUpEnd
        // are both false and this returns true.
        return IsPanicBuyingFlag() && !IstoSnapUp() && !IsSnapUpEnd();
    }

    /** 抢购已结束 */
    public boolean IsSnapUpEnd() {
        // Ended whenever later(currentTime, endDate) is false, that is when no type gives a
        // positive getTimeDJS result.
        return IsPanicBuyingFlag() && !later(currentTime, endDate);
    }

    /** 未开始抢购 */
    public boolean IstoSnapUp() {
        return IsPanicBuyingFlag() && later(currentTime, startDate);
    }

    private static boolean later(String now, String time) {
        // Asks getTimeDJS for type values 0 to 3 in turn and returns true on the first positive
        // result, skipping the remaining types.
        for (int type = 0; type < 4; type++) {
            if (Utils.getTimeDJS(type, now, time) > 0) {
                return true;
            }
        }
        return false;
    }
}
