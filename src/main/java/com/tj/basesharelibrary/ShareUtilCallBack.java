/*
 * Three hooks, one per share outcome: success, failure or cancel.
 */
package com.tj.basesharelibrary;

/**
 * The outcome of a platform share (UMShareUtil maps the UMeng answer onto it).
 */
public interface ShareUtilCallBack {

    void shareSuccess();

    void shareFailed();

    void shareCancel();
}
