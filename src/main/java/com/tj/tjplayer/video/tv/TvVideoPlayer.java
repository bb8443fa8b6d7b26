/*
 * Differs from the base player only by its layout and a setUp that takes a LiveVideoModel; state
 * handling and controls are all inherited.
 */
package com.tj.tjplayer.video.tv;

import android.content.Context;
import android.util.AttributeSet;

import com.tj.tjplayer.R;
import com.tj.tjplayer.video.base.BaseVideoPlayer;
import com.tj.tjplayer.video.live.LiveVideoModel;

/**
 * The player of a TV channel's live stream: the base controls with a live mark in place of the
 * seek bar and times, and the full-screen button.
 */
public class TvVideoPlayer extends BaseVideoPlayer {

    public TvVideoPlayer(Context context) {
        super(context);
    }

    public TvVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public TvVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjplayer_video_tv;
    }

    /** Sets the channel's stream up as the next source (not started). */
    public boolean setUp(LiveVideoModel liveVideoModel, boolean cacheWithPlay) {
        // cacheWithPlay goes straight to setUpModel; the model's danmaku flag is not read, unlike
        // LiveVideoPlayer.setUp.
        return setUpModel(liveVideoModel, cacheWithPlay);
    }
}
