/*
 * Stand-in for the GSYVideoPlayer 7.x/8.x library (not served here): the media session shared by
 * the players of one manager. Nothing is decoded: a prepared source reports ready on the main
 * thread, its duration stays unknown (0) and its position only moves by seekTo.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public abstract class GSYVideoBaseManager {

    /** Id of the full-screen copy of a player while it sits in the activity's content view. */
    public static final int FULLSCREEN_ID = View.generateViewId();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GSYVideoView listener;
    private GSYVideoView lastListener;
    private String playTag = "";
    private int playPosition = -22;
    private String url;
    private boolean needMute;
    private long currentPosition;
    private int prepareCount;

    /** The player that owns the media now, or null. */
    public GSYVideoView listener() {
        return listener;
    }

    public void setListener(GSYVideoView listener) {
        this.listener = listener;
    }

    /** The inline player whose full-screen copy is showing, or null. */
    public GSYVideoView lastListener() {
        return lastListener;
    }

    public void setLastListener(GSYVideoView lastListener) {
        this.lastListener = lastListener;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Opens a source for the current listener. It answers on the main thread: onPrepared for a
     * non-empty url, onError for an empty one. A release before that cancels the answer.
     */
    public void prepare(final String url) {
        this.url = url;
        currentPosition = 0;
        final int count = ++prepareCount;
        final GSYVideoView owner = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (count != prepareCount || owner == null || listener != owner) {
                    return;
                }
                if (TextUtils.isEmpty(url)) {
                    owner.onError(-1, 0);
                } else {
                    owner.onPrepared();
                }
            }
        });
    }

    /**
     * The position is set at once and onSeekComplete runs before this returns, on the caller's
     * thread; in GSYVideoPlayer the seek goes to the media player and onSeekComplete arrives later
     * from the player's callback.
     */
    public void seekTo(long time) {
        currentPosition = Math.max(0, time);
        if (listener != null) {
            listener.onSeekComplete();
        }
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    /** Always 0: nothing decodes the source, so its length is never known. */
    public long getDuration() {
        return 0;
    }

    /** Drops the source and forgets the owner, tag and position. */
    public void releaseMediaPlayer() {
        prepareCount++;
        url = null;
        currentPosition = 0;
        listener = null;
        playTag = "";
        playPosition = -22;
    }

    protected void pauseListener() {
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    protected void resumeListener(boolean seek) {
        if (listener != null) {
            listener.onVideoResume(seek);
        }
    }

    protected void releaseAll() {
        if (listener != null) {
            listener.onCompletion();
        }
        releaseMediaPlayer();
    }

    /**
     * Leaves the full-screen copy shown in the activity of context, if there is one.
     *
     * @return true if a full-screen player was closed
     */
    public static boolean backFromWindowFull(Context context) {
        View full = findFullView(context);
        if (!(full instanceof GSYBaseVideoPlayer)) {
            return false;
        }
        GSYVideoView origin = ((GSYBaseVideoPlayer) full).getGSYVideoManager().lastListener();
        if (origin != null) {
            origin.onBackFullscreen();
        } else if (full.getParent() instanceof ViewGroup) {
            ((ViewGroup) full.getParent()).removeView(full);
        }
        return true;
    }

    /** True while a full-screen copy of a player is shown in the activity. */
    public static boolean isFullState(Activity activity) {
        return findFullView(activity) != null;
    }

    private static View findFullView(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return null;
        }
        View content = activity.findViewById(android.R.id.content);
        return content == null ? null : content.findViewById(FULLSCREEN_ID);
    }
}
