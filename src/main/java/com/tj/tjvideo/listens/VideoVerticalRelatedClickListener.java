/*
 * Callback for a tap on a vertical related-video item; it receives that item's bean.
 */
package com.tj.tjvideo.listens;

import com.tj.tjvideo.binders.VerticalRelatedVideoBean;

public interface VideoVerticalRelatedClickListener {
    void onClickVideoVerticalRelated(VerticalRelatedVideoBean videoBean);
}
