/*
 * Extends the standard GSY player in three places. onClick routes the center start to
 * mCenterStartListener while nothing plays. startWindowFullscreen copies this player's tjplayer
 * settings into the new copy and then redraws the copy in its current state.
 * resolveNormalVideoShow copies the settings back from the full-screen copy before the base
 * restores the inline player. Subclasses join in by overriding cloneTjParams.
 */
package com.tj.tjplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tj.tjplayer.R;

/**
 * The common player of the app: the standard GSY controls in the tjplayer look (layout and icons),
 * with a back button shown inline too, a replaceable action for the center start button, and a
 * hook that carries the tjplayer settings of a player to its full-screen copy and back.
 * Used on its own as the shared list player, and as the base of the vod, live, tv, vertical,
 * picture and anchor players.
 */
public class BaseVideoPlayer extends StandardGSYVideoPlayer {

    /** Replaces the default start of the center start button while the player is idle; may be null. */
    protected OnClickListener mCenterStartListener;

    public BaseVideoPlayer(Context context) {
        super(context);
    }

    public BaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Pages close themselves with the player's back button, so it shows inline too; list
        // players hide it (GSYVideoHelper does that when it starts a row).
        mBackButton.setVisibility(VISIBLE);
        // The full-screen copy has mIfCurrentIsFullscreen set, so it starts with the shrink icon
        // and the inline player with the enlarge icon.
        mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes());
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjplayer_video_base;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.mipmap.tjplayer_enlarge;
    }

    @Override
    public int getShrinkImageRes() {
        return R.mipmap.tjplayer_shrink;
    }

    /** Pause icon while playing, play icon otherwise. */
    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? R.mipmap.tjplayer_pause : R.mipmap.tjplayer_play);
        }
    }

    /**
     * Sets what the center start button does while nothing plays (idle, finished or failed): the
     * listener then has to call startPlayLogic() itself. While playing or paused the button still
     * pauses and resumes. It is not carried to the full-screen copy, whose button starts itself.
     */
    public void centerStartListener(OnClickListener listener) {
        mCenterStartListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the start button is intercepted, and only while no playback is active; every other
        // view, and every other state, goes to the base.
        if (v == mStartButton && mCenterStartListener != null && !isInPlayingState()) {
            mCenterStartListener.onClick(v);
            return;
        }
        super.onClick(v);
    }

    /** Sets the model's address and title up as the next source (not started). */
    protected boolean setUpModel(BaseVideoModel model, boolean cacheWithPlay) {
        // A null model returns false and leaves the current source as it was.
        if (model == null) {
            return false;
        }
        return setUp(model.getPath(), cacheWithPlay, model.getTitle());
    }

    /**
     * Takes the tjplayer settings (listeners, ads, danmaku, ...) of from, the same kind of player:
     * into the full-screen copy when it opens and back into the inline player when it closes.
     * Subclasses copy their own fields and then refresh their views.
     */
    protected void cloneTjParams(BaseVideoPlayer from) {
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer full = super.startWindowFullscreen(context, actionBar, statusBar);
        // The base returns a GSYBaseVideoPlayer, so both checks are needed before the copy can be
        // cast and filled.
        if (full instanceof BaseVideoPlayer && full != this) {
            BaseVideoPlayer player = (BaseVideoPlayer) full;
            player.cloneTjParams(this);
            // Reapplies the copy's own state, so its views reflect the settings copied just above.
            player.setStateAndUi(player.mCurrentState);
        }
        return full;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer instanceof BaseVideoPlayer && gsyVideoPlayer != this) {
            // The settings are copied back before super, while the full-screen copy still holds
            // them.
            cloneTjParams((BaseVideoPlayer) gsyVideoPlayer);
        }
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }
}
