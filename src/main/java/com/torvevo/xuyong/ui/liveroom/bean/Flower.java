/*
 * A serializable gift of the live room. amount is a decimal held as text, and number, starting at
 * 1, is how many are sent. isMoney and getTotal work these out from the fields on each call and
 * store nothing.
 */
package com.torvevo.xuyong.ui.liveroom.bean;

import java.io.Serializable;
import java.util.List;

public class Flower  implements Serializable {

    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int chargeType;

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** How many are sent (the room's flower dialog sets it; 1 by default). */
    private int number = 1;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /** A flower that is paid for (chargeType 1); the others are free. */
    public boolean isMoney() {
        return chargeType == 1;
    }

    /** The price of the flowers sent: amount times number, in yuan with two decimals. */
    public String getTotal() {
        double price = 0;
        try {
            // A null or non-numeric amount throws here. The trace is printed and price stays 0, so
            // the total reads 0.00.
            price = Double.parseDouble(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Locale.US fixes the decimal point as a dot on every device. Example: amount "6.5" and
        // number 3 give 19.50.
        return String.format(java.util.Locale.US, "%.2f", price * number);
    }
}
