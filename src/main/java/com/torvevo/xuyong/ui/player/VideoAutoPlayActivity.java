/*
 * Playback screen that reads a title, a URI and the video's width and height from the launching
 * Intent and starts playing at once. It locks the screen to portrait when the video is taller than
 * it is wide, and to landscape otherwise. onCreate builds a VodVideoPlayer, puts it in the layout
 * container, sets the orientation and hands a VodVideoModel to the player. Later calls go through
 * getCurVodPlay, so they reach the full-window player whenever one exists. The back button
 * finishes the activity and releases the player, and onPause pauses a playing video. onDestroy
 * releases all GSY videos, and Umeng page analytics are reported on resume and pause.
 */
package com.torvevo.xuyong.ui.player;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.umeng.analytics.MobclickAgent;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 按视频宽高设置横竖屏的播放界面
 */
@ContentView(R.layout.activity_video_player)
public class VideoAutoPlayActivity extends BaseActivity {

    /**
     * Intent extra keys. The title and URI are passed as strings, and the width and height as
     * ints.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URI = "uri";
    public static final String EXTRA_VIDEO_WIDTH = "video_width";
    public static final String EXTRA_VIDEO_HEIGHT = "video_height";
    private Intent intent;
    @ViewInject(R.id.video_player_container)
    private RelativeLayout rlVideoContainer;

    private VodVideoPlayer vodVideoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup is printed and swallowed, and the activity is not finished.
        try {
            // Runs first because initVodPlayerModel reaches the player through getCurVodPlay,
            // which returns null until vodVideoPlayer is set.
            initVodPlayer();

            intent = getIntent();
            String title = intent.getStringExtra(EXTRA_TITLE);
            String uri = getIntent().getStringExtra(EXTRA_URI);
            // 设置横竖屏转换
            int videoWidth = intent.getIntExtra(EXTRA_VIDEO_WIDTH, 0);
            // Missing extras default to 0. With both at 0 the width is not less than the height,
            // so the screen goes landscape.
            int videoHeight = intent.getIntExtra(EXTRA_VIDEO_HEIGHT, 0);
            setScreenLand(videoWidth, videoHeight);
            VodVideoModel videoModel = new VodVideoModel(title, uri, "", false);
            initVodPlayerModel(videoModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全屏的时候focus为fullScreen,非全屏为smallscreen
     */
    private VodVideoPlayer getCurVodPlay() {
        if (vodVideoPlayer != null && vodVideoPlayer.getFullWindowPlayer() != null) {
            return (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }


    private void initVodPlayer() {
        vodVideoPlayer = new VodVideoPlayer(context);
        if (rlVideoContainer != null) {
            // Emptying the container first leaves this player as its only child.
            rlVideoContainer.removeAllViews();
            rlVideoContainer.addView(vodVideoPlayer);
        }
    }

    private void initVodPlayerModel(VodVideoModel vodVideoModel) {
        if (vodVideoModel != null) {
            // 设置封面
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An empty CENTER_CROP ImageView fills the player's cover slot.
            getCurVodPlay().setThumbImageView(imageView);

            getCurVodPlay().setUp(vodVideoModel);
            // Playback starts right after setUp, with no check that the URI is present.
            getCurVodPlay().startPlayLogic();
            // 只保留返回
            getCurVodPlay().getShareView().setVisibility(View.GONE);
            getCurVodPlay().setShowFullAnimation(false);
            getCurVodPlay().setLockLand(true);
            // 设置返回键
            getCurVodPlay().getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    // The release below still runs in this same click, because finish only
                    // schedules the end of the activity.
                    finish();
                    if (null != getCurVodPlay()) {
                        getCurVodPlay().release();
                    }
                }
            });

            getCurVodPlay().getFullscreenButton().setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Pauses only a video that is playing, so a paused or finished video is left as it is.
        if (null != getCurVodPlay() && getCurVodPlay().isInPlayingState()) {
            getCurVodPlay().onVideoPause();
        }
    }

    private void setScreenLand(int videoWidth, int videoHeight) {
        // Example: 720x1280 gives portrait, while 1920x1080 or equal sizes give landscape.
        if (videoWidth < videoHeight) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the shared GSYVideoManager playback even when the screen is left by the system
        // back key rather than the player's back button.
        GSYVideoManager.releaseAllVideos();
    }
}
