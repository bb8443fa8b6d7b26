/*
 * Extends the base player by reporting state changes to one VerticalVideoListener and by driving a
 * PauseAdImgHolder from the same setStateAndUi hook. Taps skip the base bar toggling and go to
 * clickStartIcon, so pause and resume are the only tap actions. No data listener is set here, so a
 * pause shows the ad only once a click listener or image is given. cloneTjParams hands the
 * listener and the pause ad to the new instance.
 */
package com.tj.tjplayer.video.vod.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tj.tjplayer.R;
import com.tj.tjplayer.video.base.BaseVideoPlayer;
import com.tj.tjplayer.video.vod.PauseAdImgHolder;
import com.tj.tjplayer.video.vod.VerticalAdImgListener;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;

/**
 * A portrait (short video) player without bars: a tap on the picture pauses or resumes, the
 * center start button shows while the video is not playing, and the page draws its own progress
 * from the VerticalVideoListener states and the progress listener. A pause ad shows over the
 * paused video once the page has given one.
 */
public class VerticalVideoPlayer extends BaseVideoPlayer {

    private VerticalVideoListener mVerticalVideoListener;
    private PauseAdImgHolder mPauseAd;

    public VerticalVideoPlayer(Context context) {
        super(context);
    }

    public VerticalVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VerticalVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Created after super.init because the holder looks up views inside this player.
        mPauseAd = new PauseAdImgHolder(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjplayer_video_vertical;
    }

    public boolean setUp(VodVideoModel vodVideoModel, boolean cacheWithPlay) {
        // The cache choice comes from the argument; the model's own cache flag is not read.
        return setUpModel(vodVideoModel, cacheWithPlay);
    }

    public void setOnVerticalVideoListener(VerticalVideoListener listener) {
        mVerticalVideoListener = listener;
    }

    /** The image of the pause ad, for the page to load its ad picture into. */
    public ImageView getAdImageVIew() {
        return mPauseAd.getAdImageView();
    }

    /** Receives taps on the pause ad; with it set, pauses show the ad. */
    public void setOnClickAdImgListener(VerticalAdImgListener listener) {
        mPauseAd.setOnClickAdImgListener(listener);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // The ad is shown or hidden before the listener is told, so onPause runs with the ad
        // already visible.
        if (state == CURRENT_STATE_PAUSE) {
            mPauseAd.show();
        } else {
            mPauseAd.hide();
        }
        // Ad handling above runs even when no listener is set.
        if (mVerticalVideoListener == null) {
            return;
        }
        // Only these four states are reported; every other state change is silent.
        switch (state) {
            case CURRENT_STATE_PREPAREING:
                mVerticalVideoListener.onPrepareing();
                break;
            case CURRENT_STATE_PLAYING:
                mVerticalVideoListener.onPlaying();
                break;
            case CURRENT_STATE_PAUSE:
                mVerticalVideoListener.onPause();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                mVerticalVideoListener.onComplete();
                break;
            default:
                break;
        }
    }

    /** No start button over the playing picture. */
    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Applied after the base so it overrides it; INVISIBLE hides the button but keeps its
        // space in the layout.
        setViewShowState(mStartButton, INVISIBLE);
    }

    /** A tap on the picture pauses a playing video and resumes a paused one. */
    @Override
    protected void onClickUiToggle() {
        // Taps in any other state, such as preparing or completed, do nothing.
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            clickStartIcon();
        }
    }

    @Override
    protected void cloneTjParams(BaseVideoPlayer from) {
        super.cloneTjParams(from);
        if (from instanceof VerticalVideoPlayer) {
            VerticalVideoPlayer vertical = (VerticalVideoPlayer) from;
            // Taken from the other player so the page keeps getting states and ad taps from this
            // instance.
            mVerticalVideoListener = vertical.mVerticalVideoListener;
            mPauseAd.copyFrom(vertical.mPauseAd);
        }
    }
}
