/*
 * Declares a callback that reports a comment action by its list position.
 */
package com.torvevo.xuyong.ui.liveroom.listener;

public interface CommentListener {
    void commentListener(int position);
}
