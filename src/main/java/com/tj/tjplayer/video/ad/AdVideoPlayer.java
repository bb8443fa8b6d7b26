/*
 * init finds the three overlay views and wires the sound button. Mute is kept in a field and
 * reaches the session in one of two ways: at once, when this player is the session's current
 * listener, or at prepareVideo time otherwise. Each progress tick rewrites the countdown, and
 * reaching the end calls the listener once the base has handled completion.
 */
package com.tj.tjplayer.video.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.GSYADVideoPlayer;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjplayer.R;

/**
 * The player of video ads (pre-roll and splash), on the ad media session of GSYVideoADManager so
 * that it does not stop the page's main player. It has no bars: the picture (a tap goes to the
 * page's onClickBlank, which opens the ad link), a countdown of the seconds left (getAdDown) and a
 * sound on/off button. The AdVideoListener hears when the ad has played to its end.
 */
public class AdVideoPlayer extends GSYADVideoPlayer {

    private LinearLayout mAdDown;
    private TextView mAdTime;
    private ImageView mVolumeView;
    private boolean mNeedVolumeMute;
    private AdVideoListener mAdVideoListener;

    public AdVideoPlayer(Context context) {
        super(context);
    }

    public AdVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public AdVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // The base inflates getLayoutId's layout here, so the lookups below work only after this
        // call.
        super.init(context);
        mAdDown = (LinearLayout) findViewById(R.id.ll_ad_down);
        mAdTime = (TextView) findViewById(R.id.tv_ad_time);
        mVolumeView = (ImageView) findViewById(R.id.iv_ad_volume);
        mVolumeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                setNeedVolumeMute(!mNeedVolumeMute);
            }
        });
        // Sets the icon to match the starting state, which is sound on.
        updateVolumeImage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjplayer_video_ad;
    }

    /** Sets the ad's video address and title up as the next source (not started, not cached). */
    public boolean setUp(AdVideoModel adVideoModel) {
        if (adVideoModel == null) {
            // A null model returns false and leaves the current source untouched.
            return false;
        }
        return setUp(adVideoModel.getPath(), false, adVideoModel.getTitle());
    }

    /** The countdown box (label and seconds left); pages with their own countdown hide it. */
    public LinearLayout getAdDown() {
        return mAdDown;
    }

    /** True plays the ad without sound; the sound button switches it too. */
    public void setNeedVolumeMute(boolean needVolumeMute) {
        mNeedVolumeMute = needVolumeMute;
        // When this player is not the session's listener, the value is only stored; prepareVideo
        // applies it later.
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setNeedMute(needVolumeMute);
        }
        updateVolumeImage();
    }

    public void setAdVideoListener(AdVideoListener adVideoListener) {
        mAdVideoListener = adVideoListener;
    }

    private void updateVolumeImage() {
        mVolumeView.setImageResource(mNeedVolumeMute
                ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
    }

    /** The ad session takes this player's mute setting when it opens the source. */
    @Override
    protected void prepareVideo() {
        // Set before super starts the source, so the first sound already follows the stored
        // setting.
        getGSYVideoManager().setNeedMute(mNeedVolumeMute);
        super.prepareVideo();
    }

    @Override
    public void onAutoCompletion() {
        // The base handles completion first, so the listener runs after the player's own end state
        // is in place.
        super.onAutoCompletion();
        if (mAdVideoListener != null) {
            mAdVideoListener.onAdFinishListener();
        }
    }

    /** Shows the whole seconds left of the ad; empty while its length is unknown. */
    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
        if (totalTime > 0) {
            // Math.max stops the countdown going negative if the current time passes the total.
            int left = Math.max(0, totalTime - currentTime);
            // Rounds up to whole seconds; for example, 10800 ms left shows 11, 1 ms left shows 1,
            // and 0 shows 0.
            mAdTime.setText(String.valueOf((left + 999) / 1000));
        } else {
            mAdTime.setText("");
        }
    }

    @Override
    protected void resetProgressAndTime() {
        super.resetProgressAndTime();
        // Also runs from the base init, before this player has found its views.
        if (mAdTime != null) {
            mAdTime.setText("");
        }
    }

    @Override
    protected void updateStartImage() {
        // The check guards against layouts whose start button is not an ImageView, which then keep
        // their own look.
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? R.mipmap.tjplayer_pause : R.mipmap.tjplayer_play);
        }
    }

    /** The playing ad shows no start button. */
    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Runs after super, so whatever the base showed, the button ends up hidden.
        setViewShowState(mStartButton, INVISIBLE);
    }
}
