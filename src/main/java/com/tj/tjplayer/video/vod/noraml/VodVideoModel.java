/*
 * Extends the base model with a cache flag fixed at construction; VodVideoPlayer.setUp(model)
 * passes it on as the cache-while-playing choice.
 */
package com.tj.tjplayer.video.vod.noraml;

import com.tj.tjplayer.video.base.BaseVideoModel;

/**
 * An on-demand video: title, play address, cover, and whether it is cached while it plays.
 */
public class VodVideoModel extends BaseVideoModel {

    private boolean cache;

    public VodVideoModel(String title, String path, String thumb, boolean cache) {
        super(title, path, thumb);
        this.cache = cache;
    }

    /** True to cache the file while it plays. */
    public boolean getCache() {
        return cache;
    }
}
