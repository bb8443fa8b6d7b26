/*
 * Builds the player's model and gives a url view of its address.
 */
package com.torvevo.xuyong.ui.videoplayer;

import com.tj.tjplayer.video.base.BaseVideoModel;

/**
 * What ListPlayer plays: a player model (title, address, cover) whose address ListPlayer.setUp
 * reads as its url.
 */
public class VideoModel extends BaseVideoModel {

    public VideoModel(String title, String url, String thumb) {
        super(title, url, thumb);
    }

    /**
     * getUrl is just another name for the base model's getPath.
     */
    public String getUrl() {
        return getPath();
    }
}
