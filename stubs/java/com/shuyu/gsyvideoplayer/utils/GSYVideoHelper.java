/*
 * Stand-in for the GSYVideoPlayer 7.x/8.x library (not served here): plays list videos with one
 * shared player. The player is put into the container of the row that plays, can float as a small
 * window (with a close button) or cover the activity in full screen, and goes back to the row.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoHelper {

    private final Context mContext;
    private final StandardGSYVideoPlayer mGsyVideoPlayer;
    private GSYVideoHelperBuilder mVideoOptionBuilder;
    private int mPlayPosition = -1;
    private String mPlayTAG = "NULL";
    /** The container of the playing row, while that row is bound. */
    private ViewGroup mPlayContainer;
    private FrameLayout mSmallWindow;
    private boolean mIsSmall;
    private boolean mIsFull;
    private int mOrientationBeforeFull;

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        mContext = context;
        mGsyVideoPlayer = player;
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFullBtnLogic();
            }
        });
        player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsFull) {
                    resolveToNormal();
                }
            }
        });
    }

    /**
     * Binds a row: the playing row gets the player in its container and its play button hidden,
     * any other row gets its cover and play button.
     */
    public void addVideoPlayer(int position, View coverView, String tag, ViewGroup container, View playBtn) {
        container.removeAllViews();
        if (isCurrentViewPlaying(position, tag)) {
            mPlayContainer = container;
            if (!mIsFull && !mIsSmall) {
                removeFromParent(mGsyVideoPlayer);
                container.addView(mGsyVideoPlayer, matchParent());
            }
            playBtn.setVisibility(View.INVISIBLE);
        } else {
            if (container == mPlayContainer) {
                mPlayContainer = null;
            }
            playBtn.setVisibility(View.VISIBLE);
            removeFromParent(coverView);
            container.addView(coverView, matchParent());
        }
    }

    private boolean isCurrentViewPlaying(int position, String tag) {
        return mPlayPosition == position && mPlayTAG.equals(tag);
    }

    /** Starts the builder's url in the shared player, for the row set by setPlayPositionAndTag. */
    public void startPlay() {
        if (mIsSmall) {
            smallVideoToNormal();
        }
        mGsyVideoPlayer.release();
        if (mVideoOptionBuilder == null) {
            throw new IllegalStateException("setGsyVideoOptionBuilder must be called before startPlay");
        }
        mVideoOptionBuilder.build(mGsyVideoPlayer);
        mGsyVideoPlayer.setPlayTag(mPlayTAG);
        mGsyVideoPlayer.setPlayPosition(mPlayPosition);
        mGsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        mGsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        mGsyVideoPlayer.startPlayLogic();
    }

    /** Takes the player out of the list, small window or full screen and forgets the row. */
    public void releaseVideoPlayer() {
        if (mIsFull) {
            resolveToNormal();
        }
        removeSmallWindow();
        removeFromParent(mGsyVideoPlayer);
        mGsyVideoPlayer.release();
        mPlayPosition = -1;
        mPlayTAG = "NULL";
        mPlayContainer = null;
    }

    /** Floats the player over the activity's bottom end corner, sized size.x by size.y. */
    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        ViewGroup content = getContent();
        if (content == null || mIsSmall || mIsFull) {
            return;
        }
        removeFromParent(mGsyVideoPlayer);
        mSmallWindow = new FrameLayout(mContext);
        mSmallWindow.addView(mGsyVideoPlayer, matchParent());
        ImageView close = new ImageView(mContext);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSmallVideo();
            }
        });
        mSmallWindow.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        content.addView(mSmallWindow, new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
        mIsSmall = true;
        VideoAllCallBack callBack = getCallBack();
        if (callBack != null) {
            callBack.onEnterSmallWidget(mGsyVideoPlayer.getUrl(), mGsyVideoPlayer.getTitle(), mGsyVideoPlayer);
        }
    }

    /** Puts the small window's player back into its row, if the row is bound. */
    public void smallVideoToNormal() {
        if (!mIsSmall) {
            return;
        }
        removeSmallWindow();
        if (mPlayContainer != null) {
            mPlayContainer.removeAllViews();
            mPlayContainer.addView(mGsyVideoPlayer, matchParent());
        }
    }

    private void closeSmallVideo() {
        removeSmallWindow();
        mGsyVideoPlayer.release();
        VideoAllCallBack callBack = getCallBack();
        if (callBack != null) {
            callBack.onQuitSmallWidget(mGsyVideoPlayer.getUrl(), mGsyVideoPlayer.getTitle(), mGsyVideoPlayer);
        }
    }

    private void removeSmallWindow() {
        if (mSmallWindow != null) {
            mSmallWindow.removeView(mGsyVideoPlayer);
            removeFromParent(mSmallWindow);
            mSmallWindow = null;
        }
        mIsSmall = false;
    }

    /** The full-screen button: the player covers the activity, or goes back. */
    private void doFullBtnLogic() {
        if (mIsFull) {
            resolveToNormal();
            return;
        }
        ViewGroup content = getContent();
        if (content == null) {
            return;
        }
        Activity activity = CommonUtil.scanForActivity(mContext);
        removeFromParent(mGsyVideoPlayer);
        content.addView(mGsyVideoPlayer, matchParent());
        mIsFull = true;
        mGsyVideoPlayer.setIfCurrentIsFullscreen(true);
        mGsyVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
        if (mVideoOptionBuilder != null) {
            CommonUtil.hideSupportActionBar(activity, mVideoOptionBuilder.isHideActionBar(), mVideoOptionBuilder.isHideStatusBar());
            mOrientationBeforeFull = activity.getRequestedOrientation();
            if (mVideoOptionBuilder.isLockLand()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        VideoAllCallBack callBack = getCallBack();
        if (callBack != null) {
            callBack.onEnterFullscreen(mGsyVideoPlayer.getUrl(), mGsyVideoPlayer.getTitle(), mGsyVideoPlayer);
        }
    }

    private void resolveToNormal() {
        Activity activity = CommonUtil.scanForActivity(mContext);
        removeFromParent(mGsyVideoPlayer);
        mIsFull = false;
        mGsyVideoPlayer.setIfCurrentIsFullscreen(false);
        mGsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        if (mVideoOptionBuilder != null && activity != null) {
            CommonUtil.showSupportActionBar(activity, mVideoOptionBuilder.isHideActionBar(), mVideoOptionBuilder.isHideStatusBar());
            if (mVideoOptionBuilder.isLockLand()) {
                activity.setRequestedOrientation(mOrientationBeforeFull);
            }
        }
        if (mIsSmall && mSmallWindow != null) {
            mSmallWindow.addView(mGsyVideoPlayer, 0, matchParent());
        } else if (mPlayContainer != null) {
            mPlayContainer.removeAllViews();
            mPlayContainer.addView(mGsyVideoPlayer, matchParent());
        }
        VideoAllCallBack callBack = getCallBack();
        if (callBack != null) {
            callBack.onQuitFullscreen(mGsyVideoPlayer.getUrl(), mGsyVideoPlayer.getTitle(), mGsyVideoPlayer);
        }
    }

    private VideoAllCallBack getCallBack() {
        return mVideoOptionBuilder == null ? null : mVideoOptionBuilder.getVideoAllCallBack();
    }

    private ViewGroup getContent() {
        Activity activity = CommonUtil.scanForActivity(mContext);
        return activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
    }

    private static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static FrameLayout.LayoutParams matchParent() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    public void setPlayPositionAndTag(int playPosition, String playTag) {
        mPlayPosition = playPosition;
        mPlayTAG = playTag == null ? "NULL" : playTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public String getPlayTAG() {
        return mPlayTAG;
    }

    public boolean isSmall() {
        return mIsSmall;
    }

    public boolean isFull() {
        return mIsFull;
    }

    public StandardGSYVideoPlayer getGsyVideoPlayer() {
        return mGsyVideoPlayer;
    }

    public GSYVideoHelperBuilder getGsyVideoOptionBuilder() {
        return mVideoOptionBuilder;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder videoOptionBuilder) {
        mVideoOptionBuilder = videoOptionBuilder;
    }

    /** Options of the list player, with whether full screen hides the action bar and status bar. */
    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {

        protected boolean mHideActionBar;
        protected boolean mHideStatusBar;

        public GSYVideoHelperBuilder setHideActionBar(boolean hideActionBar) {
            mHideActionBar = hideActionBar;
            return this;
        }

        public GSYVideoHelperBuilder setHideStatusBar(boolean hideStatusBar) {
            mHideStatusBar = hideStatusBar;
            return this;
        }

        public boolean isHideActionBar() {
            return mHideActionBar;
        }

        public boolean isHideStatusBar() {
            return mHideStatusBar;
        }

        public boolean isLockLand() {
            return mLockLand;
        }

        public VideoAllCallBack getVideoAllCallBack() {
            return mVideoAllCallBack;
        }
    }
}
