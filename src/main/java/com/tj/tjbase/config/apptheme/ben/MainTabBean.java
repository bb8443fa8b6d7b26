/*
 * Describes one bottom-bar tab. The constructors take the title, the page fragment, two local icon
 * resources and the action values, while tabId is assigned afterwards through setTabId. The remote
 * icon fields have neither a setter nor a constructor argument. In instances built through these
 * constructors they keep their defaults: null strings and isGif false.
 */
package com.tj.tjbase.config.apptheme.ben;

import androidx.fragment.app.Fragment;

/**
 * One tab of the main bottom bar: title, page fragment, local icons and the optional remote icon
 * settings (checked/unchecked picture URLs, text colour, animated icon).
 */
public class MainTabBean {
    private int tabId;
    private String name;
    private Fragment fragment;
    private int unSelectIcon;
    private int selectIcon;
    private String actionTag;
    private String actionType;
    private String token;
    private boolean singleIcon;
    private String checkedPicUrl;
    private String uncheckPicUrl;
    private String textColour;
    private boolean isGif;

    /**
     * Short form for a tab that shows both title and icon: singleIcon is false.
     */
    public MainTabBean(String name, Fragment fragment, int normalResId, int pressedResId, String actionTag, String actionType, String token) {
        this(name, fragment, normalResId, pressedResId, actionTag, actionType, token, false);
    }

    /**
     * @param singleIcon the tab shows only its icon, without the title
     */
    public MainTabBean(String name, Fragment fragment, int normalResId, int pressedResId, String actionTag, String actionType, String token, boolean singleIcon) {
        // normalResId becomes the unselected icon and pressedResId the selected one. tabId is not
        // set here and stays 0 until setTabId.
        this.name = name;
        this.fragment = fragment;
        this.unSelectIcon = normalResId;
        this.selectIcon = pressedResId;
        this.actionTag = actionTag;
        this.actionType = actionType;
        this.token = token;
        this.singleIcon = singleIcon;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public String getName() {
        return name;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getUnSelectIcon() {
        return unSelectIcon;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public boolean isSingleIcon() {
        return singleIcon;
    }

    public String getCheckedPicUrl() {
        return checkedPicUrl;
    }

    public String getUncheckPicUrl() {
        return uncheckPicUrl;
    }

    public String getTextColour() {
        return textColour;
    }

    public boolean isGif() {
        return isGif;
    }
}
