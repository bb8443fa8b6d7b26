/*
 * Video player for list rows built on StandardGSYVideoPlayer, supplying its own layout, icons and
 * start-button images through the library's override hooks. It keeps playback progress off the
 * seek bar while the user drags it. It hides the top and bottom bars during preparing. It reports
 * pause and the playing state to an optional VideoCallBackListener set through
 * setmVideoCallBackListener.
 */
package com.torvevo.xuyong.ui.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.torvevo.xuyong.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class ListPlayer extends StandardGSYVideoPlayer {

    /**
     * True from the start to the end of a seek-bar drag; setProgressAndTime checks it.
     */
    protected boolean mHadSeekTouch = false;
    private VideoCallBackListener mVideoCallBackListener;

    public ListPlayer(Context context) {
        super(context);
    }

    public ListPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    /**
     * Without a listener, the pause and playing notifications are skipped.
     */
    public void setmVideoCallBackListener(VideoCallBackListener videoCallBackListener) {
        mVideoCallBackListener = videoCallBackListener;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        initView();
    }

    private ImageView startView;

    @Override
    public int getLayoutId() {
        return R.layout.player_list;
    }

    @Override
    public int getShrinkImageRes() {
        return R.mipmap.tjplayer_shrink;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.mipmap.tjplayer_enlarge;
    }

    @Override
    protected void updateStartImage() {
        // Only an ImageView start button gets an icon. Playing shows the pause image; every other
        // state, including error, shows the play image.
        if (mStartButton instanceof ImageView) {
            startView = ((ImageView) mStartButton);
            if (mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                startView.setImageResource(R.mipmap.tjplayer_pause);
            } else if (mCurrentState == GSYVideoView.CURRENT_STATE_ERROR) {
                startView.setImageResource(R.mipmap.tjplayer_play);
            } else {
                startView.setImageResource(R.mipmap.tjplayer_play);
            }
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // Called after the base method, so the bars stay hidden while the video prepares, whatever
        // the base showed.
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    private void initView() {

    }

    public boolean setUp(VideoModel videoModel, boolean cacheWithPlay) {
        // Unpacks the model's URL and title into the library's setUp and returns that call's
        // result.
        return setUp(videoModel.getUrl(), cacheWithPlay, videoModel.getTitle());
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast requires the fullscreen player the base class creates to be a ListPlayer,
        // otherwise it throws ClassCastException.
        return (ListPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        mHadSeekTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        mHadSeekTouch = false;
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        // While the thumb is held, playback progress is dropped so the thumb does not jump under
        // the user's finger; updates resume once the drag ends.
        if (mHadSeekTouch) return;
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        Log.e("KL", "pause");
        // Notifies only after the base pause has run.
        if (mVideoCallBackListener != null) mVideoCallBackListener.playerPause();

    }

    @Override
    protected void setStateAndUi(int state) {
        // Base state handling runs first. Only entering the playing state notifies the listener
        // here; pause is reported from onVideoPause.
        super.setStateAndUi(state);

        switch (state) {
            case CURRENT_STATE_PLAYING:
                if (mVideoCallBackListener != null) mVideoCallBackListener.playerPlaying();
                break;
            case CURRENT_STATE_PAUSE:
                break;
            default:
                break;
        }
    }
}
