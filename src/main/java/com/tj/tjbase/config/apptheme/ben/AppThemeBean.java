/*
 * Mutable holder for the theme switches and pictures, filled field by field through its setters.
 * Both switches default to false, so until they are set the gray and custom themes are off. The
 * two picture URLs stay null until set.
 */
package com.tj.tjbase.config.apptheme.ben;

/**
 * The "appTheme" part of the system config: the gray (mourning) switch, the custom theme switch and
 * the custom theme's pictures. Built by AppThemeManager from the saved JSON.
 */
public class AppThemeBean {
    private boolean grayTheme;
    private boolean customTheme;
    /** 个人中心/服务页顶部背景图 */
    private String topPictureUrl;
    /** 下拉刷新头部背景图 */
    private String pullPictureUrl;

    public boolean isGrayTheme() {
        return grayTheme;
    }

    public void setGrayTheme(boolean grayTheme) {
        this.grayTheme = grayTheme;
    }

    public boolean isCustomTheme() {
        return customTheme;
    }

    public void setCustomTheme(boolean customTheme) {
        this.customTheme = customTheme;
    }

    public String getTopPictureUrl() {
        return topPictureUrl;
    }

    public void setTopPictureUrl(String topPictureUrl) {
        this.topPictureUrl = topPictureUrl;
    }

    public String getPullPictureUrl() {
        return pullPictureUrl;
    }

    public void setPullPictureUrl(String pullPictureUrl) {
        this.pullPictureUrl = pullPictureUrl;
    }
}
