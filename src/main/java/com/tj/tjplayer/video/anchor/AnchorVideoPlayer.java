/*
 * Narrows the base player to the stream picture: it uses its own layout, sets up sources through
 * setUpModel without caching, hides the start button while playing, and ignores the bar toggle on
 * tap.
 */
package com.tj.tjplayer.video.anchor;

import android.content.Context;
import android.util.AttributeSet;

import com.tj.tjplayer.R;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

/**
 * The player of an anchor's live stream, under the anchor room's own controls: only the picture,
 * the cover, the loading mark and a start button while the stream does not play (to start it
 * again after a pause or an error). A tap on the picture shows no bars.
 */
public class AnchorVideoPlayer extends BaseVideoPlayer {

    public AnchorVideoPlayer(Context context) {
        super(context);
    }

    public AnchorVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public AnchorVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjplayer_video_anchor;
    }

    /** Sets the anchor's stream up as the next source (not started, not cached). */
    public boolean setUp(AnchorVideoModel anchorVideoModel) {
        // A null model returns false, and the stream is never cached while it plays.
        return setUpModel(anchorVideoModel, false);
    }

    /** No start button over the playing stream. */
    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Runs after super, so the button stays hidden however the base changed it.
        setViewShowState(mStartButton, INVISIBLE);
    }

    /** There are no bars to show or hide. */
    @Override
    protected void onClickUiToggle() {
    }
}
