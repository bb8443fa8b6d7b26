/*
 * Declares a single callback that screens implement, so that the results reaching the host can be
 * passed on to them.
 */
package com.tj.tjhuodong.listener;

import android.content.Intent;

/**
 * Receives the results that the host hands on.
 */
public interface OnActivityResultListener {
    /**
     * Receives the same three values as Activity.onActivityResult; data may be null when nothing
     * was returned.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
