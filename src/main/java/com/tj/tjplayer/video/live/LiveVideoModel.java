/*
 * Carries a live room's data on top of the base model's title, path and cover, adding a danmaku
 * flag that LiveVideoPlayer.setUp reads to show or hide its danmaku controls.
 */
package com.tj.tjplayer.video.live;

import com.tj.tjplayer.video.base.BaseVideoModel;

/**
 * A live stream: title, stream address, cover, and whether the room has danmaku (barrage).
 */
public class LiveVideoModel extends BaseVideoModel {

    private boolean needDanma;

    public LiveVideoModel(String title, String path, String thumb) {
        super(title, path, thumb);
    }

    /** True when the room supports danmaku: the player then shows the danmaku overlay and send button. */
    public boolean isNeedDanma() {
        return needDanma;
    }

    public void setNeedDanma(boolean needDanma) {
        this.needDanma = needDanma;
    }
}
