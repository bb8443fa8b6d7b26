/*
 * Holds one introduction string, which AnchorIntroItemBinder shows as its row text.
 */
package com.tj.tjanchorshow.pull.itembinder;

public class AnchorIntroBean {

    private String introduce;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
