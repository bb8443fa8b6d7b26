/*
 * Callback that hands a tapped related-video entry to its receiver.
 */
package com.torvevo.xuyong.ui.video.listener;

import com.torvevo.xuyong.ui.video.bean.RelatedList;

public interface VideoClickListener {

    public void onRelatedClickPosition(RelatedList content);
}
