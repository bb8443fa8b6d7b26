/*
 * Extends BaseContent with two int fields, daffleForm and lotteryType, which the caller sets after
 * construction and before passing the bean on to be opened.
 */
package com.tj.tjbase.function.shakes;

import com.tj.tjbase.bean.BaseContent;

public class ShakeRaffleBean extends BaseContent {

    private int daffleForm;
    private int lotteryType;

    /**
     * The arguments go straight to BaseContent in the same order.
     */
    public ShakeRaffleBean(int contentId, int contentType, int infoType, int lotteryRst) {
        super(contentId, contentType, infoType, lotteryRst);
    }

    public int getDaffleForm() {
        return daffleForm;
    }

    public void setDaffleForm(int daffleForm) {
        this.daffleForm = daffleForm;
    }

    public int getLotteryType() {
        return lotteryType;
    }

    public void setLotteryType(int lotteryType) {
        this.lotteryType = lotteryType;
    }
}
