/*
 * Robolectric tests of the video detail screen, reached the way a feed reaches it. open builds a
 * VIDEO Content, passes it to OpenHandler.openContent from a MediaKit host and takes the
 * TemplateVideoDetailActivity that was started. rows turns the list's adapter data into
 * "type:text" pieces joined by '|', so one string comparison checks both the order and the kind of
 * every row. Data from the server arrives later, so each test polls with waitFor before it
 * asserts. MediaKit.setUp runs before every test and TestEnv.tearDown after it.
 */
package com.torvevo.xuyong.ui.video;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.tjaudio.MediaKit;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.video.activity.TemplateVideoDetailActivity;
import com.torvevo.xuyong.ui.video.bean.VideoDetailEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The video detail, opened through OpenHandler.openContent as the feeds open a video. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    @Before
    public void setUp() throws Exception {
        MediaKit.setUp();
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    /**
     * Builds the content the way a feed row carries it: an id, a contentId and the VIDEO type,
     * which must make openContent start the video detail screen that is then taken from the host.
     */
    private static TemplateVideoDetailActivity open(int id, int contentId) {
        Content content = new Content();
        content.setId(id);
        content.setContentId(contentId);
        content.setTypeContent(TypeContent.VIDEO);
        MediaKit.Host host = MediaKit.host(null);
        OpenHandler.openContent(host, content);
        return MediaKit.next(host, TemplateVideoDetailActivity.class);
    }

    /** The rows' types and texts: the title, the summary, the "相关视频" heading and each related video. */
    private static String rows(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            VideoDetailEntity entity = (VideoDetailEntity) row;
            // Item type 3 takes its text from the video content, 4 from the related entry, and the
            // others (1 for the summary, 2 for the heading, as the expected strings show) from
            // getTitle; for example, the first expected row is "3:航拍叙永：赤水河畔的春天".
            String text = entity.getItemType() == 3 ? entity.getmGetVideoContentById().getTitle()
                    : entity.getItemType() == 4 ? entity.getRelatedList().getTitle() : entity.getTitle();
            // '|' goes only between rows, so an empty list gives "" and a single row has no
            // separator.
            rows.append(rows.length() == 0 ? "" : "|").append(entity.getItemType()).append(':').append(text);
        }
        return rows.toString();
    }

    /** A video: its pre-roll ad, title, summary and the column's other video; tapping that one loads it in place (with its own ads); back leaves full screen first. */
    @Test
    public void videoDetailAndRelated() throws Exception {
        TemplateVideoDetailActivity screen = open(201, 9001);
        RecyclerView list = screen.findViewById(R.id.rv_list);
        FrameLayout player = screen.findViewById(R.id.fl_player_container);
        // Waits for all four rows (title, summary, heading, one related video), because they are
        // filled in after the screen opens.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("3:航拍叙永：赤水河畔的春天|1:从空中看赤水河两岸的油菜花海。|2:相关视频|4:叙永新闻联播 3月20日", rows(list));
        // Before any tap, the player area holds the pre-roll ad player and not the VOD player.
        assertTrue(player.getChildAt(0) instanceof AdVideoPlayer);

        // Position 3 is the only related video; the same list and player container are read
        // afterwards, which shows the video loads into this screen and no new one is started.
        MediaKit.tap(list, 3);
        // Waits on the first row's title, because the row count stays 4 across the reload and
        // would not show the change.
        waitFor(() -> rows(list).startsWith("3:叙永新闻联播 3月20日"));
        // The related row now points back to the first video: each of the two videos lists the
        // other.
        assertEquals("3:叙永新闻联播 3月20日|1:本地新闻节目回看。|2:相关视频|4:航拍叙永：赤水河畔的春天", rows(list));
        VodVideoPlayer vod = (VodVideoPlayer) player.getChildAt(0); // its own ads: no pre-roll
        assertEquals("https://media.example.com/xuyong/video/9002.mp4", vod.getUrl());
        // Enters full screen, so the back press that follows must only leave full screen:
        // getFullWindowPlayer turns null and the activity is not finishing.
        vod.getFullscreenButton().performClick();
        screen.onBackPressed(); // leaves full screen, the detail stays
        assertEquals(null, vod.getFullWindowPlayer());
        assertFalse(screen.isFinishing());
        MediaKit.tap(list, 0); // lays the rows out
        assertEquals("来源:叙永电视台", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_source)).getText().toString());
    }

    /** A content the server does not have as a video: no rows, no player, and share offers nothing. */
    @Test
    public void unknownVideo() throws Exception {
        // Keeps the real handler's reply and only stamps the time in finally, so the time is
        // recorded even if the handler throws.
        java.util.concurrent.atomic.AtomicLong answered = new java.util.concurrent.atomic.AtomicLong();
        stubs.server.Endpoint real = TestEnv.server.endpoint("getVideoContentById");
        TestEnv.server.register("getVideoContentById", r -> {
            try {
                return real.handle(r);
            } finally {
                answered.set(System.currentTimeMillis());
            }
        });
        TemplateVideoDetailActivity screen = open(101, 5001);
        // An empty screen gives no change to wait for, so the test waits for the answer (a value
        // above 0 rules out the unset initial 0) and then 300 ms more before it checks that
        // nothing appeared.
        waitFor(() -> answered.get() > 0 && System.currentTimeMillis() - answered.get() > 300);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertEquals(0, ((FrameLayout) screen.findViewById(R.id.fl_player_container)).getChildCount());
        // With no video loaded, ShadowDialog.getLatestDialog staying null shows that share opened
        // no dialog of any kind.
        screen.findViewById(R.id.iv_share).performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
