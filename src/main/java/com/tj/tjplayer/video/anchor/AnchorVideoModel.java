/*
 * Adds a full flag to the base model; it is false by default, so a stream sits in the landscape
 * box unless setFull(true) is called.
 */
package com.tj.tjplayer.video.anchor;

import com.tj.tjplayer.video.base.BaseVideoModel;

/**
 * An anchor's live stream: title, stream address, cover, and whether it fills the screen
 * (a portrait stream) or sits in the normal landscape box.
 */
public class AnchorVideoModel extends BaseVideoModel {

    private boolean full;

    public AnchorVideoModel(String title, String path, String thumb) {
        super(title, path, thumb);
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }
}
