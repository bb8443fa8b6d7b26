/*
 * Robolectric tests for the video module's screens. MediaKit.setUp prepares each test and
 * TestEnv.tearDown ends it. Each test reaches a screen through MediaKit's tab lookup, a provider
 * call from a MediaKit host, or ARouter, then waits for served data to fill players and lists. The
 * asserted URLs, titles and content ids come from the seed data: a first live channel, a column
 * with two related videos where the second has id 9002, and a pre-roll ad before video 9001.
 */
package com.tj.tjvideo;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.tj.tjaudio.MediaKit;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjvideo.TJVideoProvider;
import com.tj.tjbase.route.tjvideo.wrap.TJVideoProviderImplWrap;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.tj.tjplayer.video.tv.TvVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;
import com.tj.tjvideo.binders.FineColumnSectionBean;
import com.tj.tjvideo.binders.RelatedVideoBean;
import com.tj.tjvideo.binders.VerticalRelatedVideoBean;
import com.tj.tjvideo.detail.VideoVerticalDetail;
import com.tj.tjvideo.play.PlayGSYVideoActivity;
import com.tj.tjvideo.tv.RelatedVideoActivity;
import com.tj.tjvideo.tv.TvDetailActivity;
import com.tj.tjvideo.tv.TvVideoActivity;
import com.tj.tjvideo.tv.TvVideoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Before
    public void setUp() throws Exception {
        MediaKit.setUp();
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    private static RecyclerView list(View root) {
        // These screens wrap their lists in a SmartRefreshView with id srv_refresh; the
        // RecyclerView inside it is returned.
        return ((SmartRefreshView) root.findViewById(R.id.srv_refresh)).getRecyclerView();
    }

    /** TV: the main screen's 视听 tab, 电视: the first channel of the node's media server, its default stream set up, under it the replay grid of the first essence column. */
    @Test
    public void tvChannels() throws Exception {
        // The cast assumes that the tab titled 电视 is backed by a TvVideoFragment.
        TvVideoFragment fragment = (TvVideoFragment) MediaKit.videoTab("电视");
        TvVideoPlayer player = fragment.getView().findViewById(R.id.player_live);
        // The stream URL is set only once channel data arrives, so the test waits for it instead
        // of asserting immediately.
        waitFor(() -> "https://live.example.com/xuyong/tv1/hd.m3u8".equals(player.getUrl()));
        assertEquals("叙永综合频道", player.getTitle());
        // Row 0 of the fragment's own list is the section bean for the first essence column, named
        // 回看.
        assertEquals("回看", ((FineColumnSectionBean) MediaKit.rows(fragment.getView().findViewById(R.id.rv_list)).get(0)).getColumnName());
        // The replay grid is a child fragment added later, so the wait checks that it exists and
        // that its list holds both videos before reading it.
        waitFor(() -> !fragment.getChildFragmentManager().getFragments().isEmpty()
                && MediaKit.rows(list(fragment.getChildFragmentManager().getFragments().get(0).getView())).size() == 2);
        List<Object> videos = MediaKit.rows(list(fragment.getChildFragmentManager().getFragments().get(0).getView()));
        assertEquals("航拍叙永：赤水河畔的春天", ((RelatedVideoBean) videos.get(0)).getTitle());

        MediaKit.Host host = MediaKit.host(null);
        // This part checks that the TV home activity, started through the wrap, hosts the same
        // kind of fragment in fl_content.
        TJVideoProviderImplWrap.getInstance().launchTvVideoHomeActivity(host);
        TvVideoActivity home = MediaKit.next(host, TvVideoActivity.class);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof TvVideoFragment);
    }

    /** A column's related videos; a row opens the TV detail of that video. */
    @Test
    public void columnRelatedVideos() throws Exception {
        MediaKit.Host host = MediaKit.host(null);
        // The 2 is the argument given to the related-video screen; the served list for it is
        // expected to hold two rows.
        RelatedVideoActivity.launchActivity(host, 2);
        RelatedVideoActivity screen = MediaKit.next(host, RelatedVideoActivity.class);
        RecyclerView list = list(screen.getWindow().getDecorView());
        waitFor(() -> MediaKit.rows(list).size() == 2);
        assertEquals(9002, ((RelatedVideoBean) MediaKit.rows(list).get(1)).getContentId());
        // The tap on row 1 (content 9002) starts the detail from the list screen, so the next
        // activity is taken from screen, not host.
        MediaKit.tap(list, 1);
        TvDetailActivity detail = MediaKit.next(screen, TvDetailActivity.class);
        // Once loaded, the detail puts exactly one player view into fl_tv_player.
        waitFor(() -> ((FrameLayout) detail.findViewById(R.id.fl_tv_player)).getChildCount() == 1);
    }

    /** TV detail: the pre-roll ad plays first, then the video; the same column's other videos are listed. */
    @Test
    public void tvDetail() throws Exception {
        MediaKit.Host host = MediaKit.host(null);
        // The 9001 in the BaseContent matches the video URL asserted after the ad.
        TvDetailActivity.newInstance(host, new BaseContent(201, 9001, 9, 0));
        TvDetailActivity detail = MediaKit.next(host, TvDetailActivity.class);
        FrameLayout frame = detail.findViewById(R.id.fl_tv_player);
        RecyclerView related = detail.findViewById(R.id.rv_list);
        // A single wait covers three asynchronous results: the frame's only child is the ad
        // player, and the related list has two rows.
        waitFor(() -> frame.getChildCount() == 1 && frame.getChildAt(0) instanceof AdVideoPlayer && MediaKit.rows(related).size() == 2);
        AdVideoPlayer ad = (AdVideoPlayer) frame.getChildAt(0);
        assertEquals("https://media.example.com/xuyong/ad/1.mp4", ad.getUrl());
        assertEquals(9002, ((VerticalRelatedVideoBean) MediaKit.rows(related).get(1)).getContentId());

        // Calling onAutoCompletion directly ends the ad without real playback; the frame's first
        // child must then be the VOD player.
        ad.onAutoCompletion();
        VodVideoPlayer vod = (VodVideoPlayer) frame.getChildAt(0);
        assertEquals("https://media.example.com/xuyong/video/9001.mp4", vod.getUrl());
        // The player reaches the playing state asynchronously, hence the wait.
        waitFor(() -> vod.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
    }

    /**
     * Vertical video detail, opened through the video provider: title, summary and the playing video;
     * its comment box writes under the video (content 202), as the comment count does.
     */
    @Test
    public void verticalVideoDetail() throws Exception {
        MediaKit.Host host = MediaKit.host(null);
        // The provider is looked up through ARouter rather than the wrap, so its route
        // registration is exercised as well.
        ARouter.getInstance().navigation(TJVideoProvider.class).launchVideoVerticalActivity(host, new BaseContent(202, 9002, 9, 0));
        VideoVerticalDetail screen = MediaKit.next(host, VideoVerticalDetail.class);
        TextView title = screen.findViewById(R.id.tv_title);
        // The title is set after the detail loads; contentEquals compares it with the TextView's
        // CharSequence as it is.
        waitFor(() -> "叙永新闻联播 3月20日".contentEquals(title.getText()));
        VerticalVideoPlayer player = screen.findViewById(R.id.vod_player);
        assertEquals("https://media.example.com/xuyong/video/9002.mp4", player.getUrl());
        // This content has no pre-roll, so the ad player stays gone.
        assertEquals(View.GONE, screen.findViewById(R.id.ad_player).getVisibility());
        screen.findViewById(R.id.cl_comment).performClick();
        // The comment box starts an activity whose content extra is a serialized CommentBean; its
        // content id must equal the first BaseContent argument, 202.
        CommentBean comment = (CommentBean) shadowOf(screen).getNextStartedActivity().getSerializableExtra("content");
        assertEquals(202, comment.getContentId());
    }

    /** The plain player screen, opened through the wrap: a tall video plays in portrait. */
    @Test
    public void plainPlayer() throws Exception {
        MediaKit.Host host = MediaKit.host(null);
        // At 720 by 1280 the video is taller than it is wide, so the screen is expected to request
        // portrait.
        TJVideoProviderImplWrap.getInstance().launchPlayGSYVideoActivity(host, "直播回放", "https://media.example.com/v.mp4", "", 720, 1280);
        PlayGSYVideoActivity screen = MediaKit.next(host, PlayGSYVideoActivity.class);
        // The player is added into fl_player at runtime, so it is read as that frame's first
        // child.
        VodVideoPlayer player = (VodVideoPlayer) ((FrameLayout) screen.findViewById(R.id.fl_player)).getChildAt(0);
        assertNotNull(player);
        assertEquals("https://media.example.com/v.mp4", player.getUrl());
        assertEquals("直播回放", player.getTitle());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
    }
}
