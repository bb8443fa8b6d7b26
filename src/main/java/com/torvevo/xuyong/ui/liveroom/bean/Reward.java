/*
 * A changeable donation entry: a display name and an amount, both set through their setters.
 */
package com.torvevo.xuyong.ui.liveroom.bean;

import java.io.Serializable;
import java.util.List;

public class Reward  implements Serializable {

    /**
     * The amount is kept as text, so it is shown and passed on exactly as entered, with no number
     * check.
     */
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
