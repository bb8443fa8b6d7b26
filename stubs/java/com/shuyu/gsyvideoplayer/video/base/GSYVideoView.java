/*
 * Stand-in for the GSYVideoPlayer 7.x/8.x library (not served here): the playback state of a
 * player view. It keeps url, title, state, position and flags and calls the VideoAllCallBack;
 * nothing is decoded or rendered, and duration stays 0.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.Map;

public abstract class GSYVideoView extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected int mPlayPosition = -22;
    protected long mCurrentPosition;
    protected float mSpeed = 1;
    protected boolean mCache;
    protected boolean mHadPlay;
    protected boolean mHadPrepared;
    protected boolean mPauseBeforePrepared;
    protected boolean mIfCurrentIsFullscreen;
    protected String mUrl = "";
    protected String mOriginUrl = "";
    protected String mTitle = "";
    protected String mPlayTag = "";
    protected File mCachePath;
    protected Map<String, String> mMapHeadData;
    protected Context mContext;
    protected VideoAllCallBack mVideoAllCallBack;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** Inflates getLayoutId() into this view when it is not 0. */
    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        }
    }

    /** The layout of the player's controls, or 0 to have them built in code. */
    public abstract int getLayoutId();

    public abstract void startPlayLogic();

    protected abstract void setStateAndUi(int state);

    /** The manager that holds this player's media session. */
    public GSYVideoBaseManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        return setUp(url, cacheWithPlay, cachePath, null, title);
    }

    /** Keeps the source for the next start; a player that owns the media stops first. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        if (isCurrentMediaListener() && isInPlayingState()) {
            releaseVideos();
        }
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mMapHeadData = mapHeadData;
        mOriginUrl = url == null ? "" : url;
        mUrl = mOriginUrl;
        mTitle = title == null ? "" : title;
        mCurrentPosition = 0;
        mHadPrepared = false;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Takes the media session over from any other player and opens the source. */
    protected void prepareVideo() {
        GSYVideoBaseManager manager = getGSYVideoManager();
        GSYVideoView other = manager.listener();
        if (other != null && other != this) {
            other.onCompletion();
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        mHadPrepared = false;
        mPauseBeforePrepared = false;
        manager.prepare(mUrl);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
    }

    /** Called by the manager once the source is open. */
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        mHadPrepared = true;
        mHadPlay = true;
        setStateAndUi(mPauseBeforePrepared ? CURRENT_STATE_PAUSE : CURRENT_STATE_PLAYING);
        mPauseBeforePrepared = false;
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    /** Called when the source reached its end. */
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mCurrentPosition = 0;
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
        mHadPlay = false;
    }

    /** Called when another player or a release takes the media session away. */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        mCurrentPosition = 0;
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onComplete(mOriginUrl, mTitle, this);
        }
        mHadPlay = false;
    }

    /** Called when the source cannot be opened. */
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    public void onSeekComplete() {
    }

    /** Called to leave full screen; the inline player that has a full-screen copy does that. */
    public void onBackFullscreen() {
    }

    /**
     * This stub only records the position and sets the pause state; the library's GSYVideoView
     * also calls pause on the manager, so playback really stops.
     */
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            mCurrentPosition = getGSYVideoManager().getCurrentPosition();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /**
     * This stub only seeks and sets the playing state; the library's GSYVideoView also calls start
     * on the manager to restart playback.
     */
    public void onVideoResume(boolean seek) {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (seek && mCurrentPosition > 0) {
                getGSYVideoManager().seekTo(mCurrentPosition);
            }
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops this player if it owns the media and drops the source. */
    public void release() {
        if (isCurrentMediaListener()) {
            releaseVideos();
        }
        mHadPlay = false;
    }

    protected void releaseVideos() {
        getGSYVideoManager().releaseMediaPlayer();
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() == this;
    }

    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** The position in milliseconds while playing or paused, else 0. */
    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            return isCurrentMediaListener() ? (int) getGSYVideoManager().getCurrentPosition() : (int) mCurrentPosition;
        }
        return 0;
    }

    /** The length in milliseconds; 0 as nothing decodes the source. */
    public int getDuration() {
        return isCurrentMediaListener() ? (int) getGSYVideoManager().getDuration() : 0;
    }

    public float getSpeed() {
        return mSpeed;
    }

    /**
     * This stub only stores the speed; the library's setSpeed also passes it to the manager, which
     * changes the playback rate.
     */
    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag == null ? "" : playTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public String getUrl() {
        return mOriginUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        mIfCurrentIsFullscreen = ifCurrentIsFullscreen;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }
}
