/*
 * Playback screen for a title and URI passed in the launching Intent, with no orientation
 * handling. onCreate creates a VodVideoPlayer, places it in the layout container and configures it
 * with a VodVideoModel. Playback starts at once only when the model's path is not empty, and the
 * player's center start button starts it on demand. All player calls go through getCurVodPlay, so
 * they reach the full-window player when one is showing. The back button finishes the activity and
 * releases the player, and onPause pauses playback. onDestroy releases every GSY video, and Umeng
 * page analytics are reported on resume and pause.
 */
package com.torvevo.xuyong.ui.player;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.umeng.analytics.MobclickAgent;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 视频播放的界面
 */
@ContentView(R.layout.activity_video_player)
public class VideoPlayerActivity extends BaseActivity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URI = "uri";

    @ViewInject(R.id.video_player_container)
    private RelativeLayout rlVideoContainer;

    private VodVideoPlayer vodVideoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup errors are printed and swallowed, and the activity stays open.
        try {
            // Must come first, because every later call reaches the player through getCurVodPlay.
            initVodPlayer();

            String title = getIntent().getStringExtra(EXTRA_TITLE);
            String uri = getIntent().getStringExtra(EXTRA_URI);
            VodVideoModel videoModel = new VodVideoModel(title, uri, "", false);
            initVodPlayerModel(videoModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initVodPlayer() {
        vodVideoPlayer = new VodVideoPlayer(context);
        if (rlVideoContainer != null) {
            rlVideoContainer.removeAllViews();
            rlVideoContainer.addView(vodVideoPlayer);
        }
    }

    private void initVodPlayerModel(VodVideoModel vodVideoModel) {
        if (vodVideoModel != null) {
            // 设置封面
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            getCurVodPlay().setThumbImageView(imageView);

            // When the model's path is empty, setUp and autoplay are skipped, and the player shows
            // only its cover and controls.
            if (!StringUtil.isEmpty(vodVideoModel.getPath())) {
                getCurVodPlay().setUp(vodVideoModel);
                getCurVodPlay().startPlayLogic();
            }
            // 播放按钮事件
            getCurVodPlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    // Calls startPlayLogic on whichever player getCurVodPlay returns at click
                    // time, not on the one that existed during setup.
                    getCurVodPlay().startPlayLogic();
                }
            });
            // 只保留返回
            getCurVodPlay().getShareView().setVisibility(View.GONE);
            getCurVodPlay().setShowFullAnimation(false);
            getCurVodPlay().setLockLand(true);
            // 设置返回键
            getCurVodPlay().getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    // finish only schedules the activity's end, so the release below still runs in
                    // this click.
                    finish();
                    if (null != getCurVodPlay()) {
                        getCurVodPlay().release();
                    }
                }
            });

            getCurVodPlay().getFullscreenButton().setVisibility(View.GONE);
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


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Pauses only while a video is playing.
        if (null != getCurVodPlay() && getCurVodPlay().isInPlayingState()) {
            getCurVodPlay().onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared GSYVideoManager playback on every exit path, including the system
        // back key.
        GSYVideoManager.releaseAllVideos();
    }


}
