/*
 * Carries a single viewer count as an int, which is zero until set.
 */
package com.tj.tjanchorshow.pull.bean;

public class AnchorPeopleBean {
    private int viewPeople;

    public int getViewPeople() {
        return viewPeople;
    }

    public void setViewPeople(int viewPeople) {
        this.viewPeople = viewPeople;
    }
}
