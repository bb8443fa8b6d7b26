/*
 * Callback pair for an accept-or-decline choice, one method for each outcome.
 */
package com.tj.tjbase.customview;

public interface PrivacyListener {
    void OnOkListener();
    void OnCancelListener();
}
