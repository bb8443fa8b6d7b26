/*
 * Single-method callback that delivers the outcome of a media subscribe or unsubscribe request.
 */
package com.tj.tjbase.function.handler;

/**
 * Result of MediaSubHandler: isSuc true when the server accepted the change, and isSub the new
 * state, 1 subscribed or 0 not.
 */
public interface CallbackInterfaceMediaSub {
    void onComplete(boolean isSuc, int isSub);
}
