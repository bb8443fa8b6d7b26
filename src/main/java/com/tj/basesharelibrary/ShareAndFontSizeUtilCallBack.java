/*
 * Adds copy-link, font-size and news-card hooks to the share outcome callbacks.
 */
package com.tj.basesharelibrary;

/**
 * The share callback of DialogShareAndFontSize, with its own items.
 */
public interface ShareAndFontSizeUtilCallBack extends ShareUtilCallBack {

    void copyLink();

    void fontSizeChange();

    void newsCard();
}
