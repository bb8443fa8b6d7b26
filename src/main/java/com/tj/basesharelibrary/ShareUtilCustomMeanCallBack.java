/*
 * Adds one hook that takes the chosen ShareEnum, so a single method handles every custom panel
 * item.
 */
package com.tj.basesharelibrary;

/**
 * A share callback that also receives the panel's own items (news card, font size, copy link),
 * which DialogShare hands on instead of sharing.
 */
public interface ShareUtilCustomMeanCallBack extends ShareUtilCallBack {

    void customMenu(ShareEnum shareEnum);
}
