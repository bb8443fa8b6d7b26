/*
 * Turns the base player into a still header that never plays. After base setup, init looks up the
 * back and share areas and forces the picture look. Every later state change applies that look
 * again, so base state handling cannot bring playback controls back. The page sets the title and
 * adds its own listeners to the two areas.
 */
package com.tj.tjplayer.video.livepic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tj.tjplayer.R;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

/**
 * The head of a live room that has no stream to play: the cover picture (setThumbImageView)
 * under a top bar with a back area, the title and a share area. Nothing starts here, so the
 * start button and the bottom bar never show.
 */
public class LivePicVideoPlayer extends BaseVideoPlayer {

    private LinearLayout mBackLayout;
    private LinearLayout mShareLayout;

    public LivePicVideoPlayer(Context context) {
        super(context);
    }

    public LivePicVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LivePicVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Taps on these areas are not handled here; the page sets listeners through the getters.
        mBackLayout = (LinearLayout) findViewById(R.id.ll_pic_back);
        mShareLayout = (LinearLayout) findViewById(R.id.ll_pic_share);
        // Called after super.init so the base views it changes already exist.
        showPicture();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjplayer_video_live_pic;
    }

    /** Shows title in the top bar. */
    public void setTitleLayout(String title) {
        // Writes straight into the base title view, with no model or setUp needed.
        mTitleTextView.setText(title);
    }

    /** The back area of the top bar, for the page's click listener. */
    public LinearLayout getBackLayout() {
        return mBackLayout;
    }

    /** The share area of the top bar, for the page's click listener. */
    public LinearLayout getShareLayout() {
        return mShareLayout;
    }

    /** Whatever the state, the picture look stays: cover and top bar, no start, loading or bottom bar. */
    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // The base handling runs first and the picture look is applied after it, so it overrides
        // whatever the base showed for this state.
        showPicture();
    }

    /**
     * Cover and top bar on, every playback element off; uses the base setViewShowState on the base
     * views.
     */
    private void showPicture() {
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(mStartButton, GONE);
        setViewShowState(mLoadingProgressBar, GONE);
        setViewShowState(mBottomProgressBar, GONE);
    }

    /** The bars stay as they are. */
    @Override
    protected void onClickUiToggle() {
    }
}
