/*
 * Holds one preset amount with its unit. money is a whole number, and unit is kept as the text
 * given.
 */
package com.tj.tjanchorshow.push.bean;

/**
 * One preset donation amount of LiveInformDonationOptions.options, e.g. {"money":1,"unit":"ks"}.
 */
public class LiveInformDonationOptionBean {

    private int money;
    private String unit;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
