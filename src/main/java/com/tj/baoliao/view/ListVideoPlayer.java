/*
 * A BaseVideoPlayer variant for use in lists that keeps the bottom control bar and the bottom
 * progress bar hidden. Each UI-state override lets the base class apply its state first and then
 * hides both views, so the hiding always has the last word for those states. hideAllWidget hides
 * only the progress bar on top of the base behaviour, and the double-tap gesture is given an empty
 * handler. The constructors only forward to the base class.
 */
package com.tj.baoliao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tj.tjplayer.video.base.BaseVideoPlayer;

public class ListVideoPlayer extends BaseVideoPlayer {

    public ListVideoPlayer(Context context, Boolean fullFlag) {
        // fullFlag is passed straight to the base constructor.
        super(context, fullFlag);
    }

    public ListVideoPlayer(Context context) {
        super(context);
    }

    public ListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void changeUiToNormal() {
        // Calling super first means the GONE settings below come after whatever visibility the
        // base class set for this state.
        super.changeUiToNormal();
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(mBottomProgressBar, GONE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(mBottomProgressBar, GONE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(mBottomProgressBar, GONE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(mBottomProgressBar, GONE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(mBottomProgressBar, GONE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(mBottomProgressBar, GONE);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(mBottomProgressBar, GONE);
    }

    @Override
    protected void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(mBottomProgressBar, GONE);
    }

    @Override
    protected void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(mBottomProgressBar, GONE);
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(mBottomProgressBar, GONE);
    }

    @Override
    protected void hideAllWidget() {
        // Only the progress bar is hidden here; the bottom container is left to the base
        // implementation.
        super.hideAllWidget();
        setViewShowState(mBottomProgressBar, GONE);
    }

    /**
     * The empty body replaces the base double-tap handling, so a double tap does nothing in this
     * player.
     */
    @Override
    protected void touchDoubleUp(MotionEvent e) {
    }
}
