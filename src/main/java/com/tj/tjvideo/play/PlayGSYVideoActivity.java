/*
 * Activity with hidden system bars that plays one on-demand video whose details arrive as intent
 * extras. launchActivity packs the title, play URL, cover image and video size into the intent;
 * initEventAndData reads them back, picks portrait or landscape from the size, and builds a
 * VodVideoModel. initVodVideoPlayer then creates and configures the player, after which
 * setVodPlayerModel attaches it to the container, sets a cover thumbnail and starts playback. The
 * start, stop and destroy callbacks forward resume, pause and release to the GSY player managers.
 */
package com.tj.tjvideo.play;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.tjvideo.R;

public class PlayGSYVideoActivity extends JBaseActivity {
    /**
     * Intent extra keys; launchActivity writes them and initEventAndData reads them back under the
     * same names.
     */
    public static final String EXTRA_TITLE = "title";//标题
    public static final String EXTRA_PLAYURI = "playurl";//播放地址
    public static final String EXTRA_VIDEO_IMAGE = "video_image";//视频图片
    public static final String EXTRA_VIDEO_WIDTH = "video_width";//视频宽度
    public static final String EXTRA_VIDEO_HEIGHT = "video_height";//视频高度

    private FrameLayout flPlayerContainer;
    private VodVideoPlayer vodVideoPlayer;
    private VodVideoModel vodVideoModel;

    /**
     * Width and height only decide orientation: a width smaller than the height gives portrait,
     * anything else gives landscape.
     */
    public static void launchActivity(Context context, String title, String playUrl, String videoImage, int videoWidth, int videoHeight) {
        Intent intent = new Intent(context, PlayGSYVideoActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_PLAYURI, playUrl);
        intent.putExtra(EXTRA_VIDEO_IMAGE, videoImage);
        intent.putExtra(EXTRA_VIDEO_WIDTH, videoWidth);
        intent.putExtra(EXTRA_VIDEO_HEIGHT, videoHeight);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_activity_play_gsy;
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        if (intent != null) {
            String tempTitle = intent.getStringExtra(EXTRA_TITLE);
            String tempPlayUri = intent.getStringExtra(EXTRA_PLAYURI);
            // Missing size extras default to 0, and 0 by 0 falls through setScreenLand to
            // landscape.
            int tempVideoWidth = intent.getIntExtra(EXTRA_VIDEO_WIDTH, 0);
            int tempVideoHeight = intent.getIntExtra(EXTRA_VIDEO_HEIGHT, 0);
            String tempVideoImage = intent.getStringExtra(EXTRA_VIDEO_IMAGE);
            setScreenLand(tempVideoWidth, tempVideoHeight);
            vodVideoModel = new VodVideoModel(tempTitle, tempPlayUri, tempVideoImage, false);
        }
        // These run even when the intent is null; setVodPlayerModel then returns early because
        // vodVideoModel stays null, so the player is built but never added or started.
        initVodVideoPlayer();
        setVodPlayerModel();
    }

    private void initVodVideoPlayer() {
        flPlayerContainer = (FrameLayout) findViewById(R.id.fl_player);
        vodVideoPlayer = new VodVideoPlayer(mContext);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // build applies these options to vodVideoPlayer before the buttons below are read through
        // getCurPlay.
        gsyVideoOption
                .setAutoFullWithSize(true)
                .setIsTouchWiget(true)
                .setShowFullAnimation(false)
                .build(vodVideoPlayer);
        // The full-screen toggle is hidden, and orientation comes from the video size instead; the
        // back button reports the click to the tracker and then leaves through onBackPressed.
        getCurPlay().getFullscreenButton().setVisibility(View.GONE);
        getCurPlay().getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                onBackPressed();
            }
        });
    }

    private void setVodPlayerModel() {
        // Needs initVodVideoPlayer to have run and a model from the intent; otherwise nothing is
        // shown or played.
        if (vodVideoPlayer == null) return;
        if (vodVideoModel == null) return;
        if (flPlayerContainer != null) {
            // Clearing first leaves the container holding only this one player view.
            flPlayerContainer.removeAllViews();
            flPlayerContainer.addView(vodVideoPlayer);
        }
        // The cover view is filled from the model's thumbnail through GlideUtils and handed to the
        // player before setUp.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(imageView, vodVideoModel.getThumb());
        vodVideoPlayer.setThumbImageView(imageView);
        vodVideoPlayer.setUp(vodVideoModel);
        // Playback starts right away, without a tap from the user.
        vodVideoPlayer.startPlayLogic();
    }

    /**
     * Returns the full-window player when one exists, else the inline one, so button changes reach
     * the player currently in use; the full-window player is cast to VodVideoPlayer.
     */
    private VodVideoPlayer getCurPlay() {
        if (vodVideoPlayer.getFullWindowPlayer() != null) {
            return (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }

    @Override
    protected void initStatusBar() {
        // FLAG_HIDE_BAR hides both the status bar and the navigation bar.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    /**
     * 处理横竖屏
     *
     * @param videoWidth
     * @param videoHeight
     */
    private void setScreenLand(int videoWidth, int videoHeight) {
        // Example: 720 by 1280 gives portrait, while 1920 by 1080 or equal sides give landscape.
        if (videoWidth < videoHeight) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Tied to onStart and onStop, so the players are paused only when the activity leaves view
        // and resumed when it returns.
        GSYVideoADManager.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoADManager.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both static managers release every video they hold, not only this activity's player.
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
    }
}
