/*
 * Holds one font-size option for the user settings: a display name, an integer size, a nullable
 * click flag and a font scale factor, each with a plain getter and setter.
 */
package com.tj.tjuser.bean;

/**
 * 我的-用户设置-字号bean
 */

public class UserSizeBean {

    private String UserSizeName;
    private int UserSize;
    /**
     * Boxed Boolean, so it starts null rather than false; unboxing it before it is set throws
     * NullPointerException.
     */
    private Boolean UserSizeClick;
    /**
     * 0.0 until set.
     */
    private float fontScale;

    public String getUserSizeName() {
        return UserSizeName;
    }

    public void setUserSizeName(String userSizeName) {
        UserSizeName = userSizeName;
    }

    public int getUserSize() {
        return UserSize;
    }

    public void setUserSize(int userSize) {
        UserSize = userSize;
    }

    public Boolean getUserSizeClick() {
        return UserSizeClick;
    }

    public void setUserSizeClick(Boolean userSizeClick) {
        UserSizeClick = userSizeClick;
    }

    public float getFontScale() {
        return fontScale;
    }

    public void setFontScale(float fontScale) {
        this.fontScale = fontScale;
    }
}
