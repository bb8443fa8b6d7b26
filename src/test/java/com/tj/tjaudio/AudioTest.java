/*
 * Drives the audio screens under Robolectric against the test server that MediaKit.setUp prepares.
 * StarrySky's player control is kept in a field, so each test can check what is playing and from
 * which URL. Screens are reached through the main tab, the provider wrapper, static launch methods
 * or OpenHandler, then built from the started intent with MediaKit.next. Server answers arrive
 * later, so each test polls with waitFor until rows, titles or playback appear.
 */
package com.tj.tjaudio;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.PlayerControl;
import com.tj.tjaudio.bean.AudioDetailRelatedBean;
import com.tj.tjaudio.bean.AudioTotalStageBean;
import com.tj.tjaudio.bean.FineByColumnIdBean;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjaudio.TJAudioProvider;
import com.tj.tjbase.route.tjaudio.wrap.TJAudioProviderImplWrap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    /**
     * The player is a singleton behind StarrySky, so its playing state and current song are seen
     * by every screen.
     */
    private final PlayerControl player = StarrySky.Companion.with();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = MediaKit.setUp();
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    private static RecyclerView list(View root) {
        // Each audio list sits inside a SmartRefreshView under the same id, and the RecyclerView
        // is read from it.
        return ((SmartRefreshView) root.findViewById(R.id.srv_refresh)).getRecyclerView();
    }

    /** Radio: the main screen's 视听 tab, 广播: the first radio channel of the node's media server plays, and the first column's audios are embedded. */
    @Test
    public void radioHome() throws Exception {
        AudioFragment fragment = (AudioFragment) MediaKit.videoTab("广播");
        View host = fragment.getView();
        TextView title = host.findViewById(R.id.tv_broad_title);
        // The radio title, the embedded child fragment and its 2 audios all come from separate
        // answers, so the test waits for all three.
        waitFor(() -> "叙永人民广播电台 FM97.8".contentEquals(title.getText())
                && !fragment.getChildFragmentManager().getFragments().isEmpty()
                && MediaKit.rows(list(fragment.getChildFragmentManager().getFragments().get(0).getView())).size() == 2);
        List<Object> audios = MediaKit.rows(list(fragment.getChildFragmentManager().getFragments().get(0).getView()));
        assertEquals("叙永之声·午间故事会", ((AudioDetailRelatedBean) audios.get(0)).getTitle());
        // The main screen's own list holds a single row.
        assertEquals(1, MediaKit.rows(host.findViewById(R.id.rv_list)).size());

        // the live stream plays once the channel info is in: no stream is default, so the first one
        waitFor(() -> {
            // Clicks are repeated on each poll because a click before the channel info arrives
            // starts nothing.
            host.findViewById(R.id.iv_cover_start).performClick();
            return player.isPlaying();
        });
        assertEquals("https://live.example.com/xuyong/fm978.m3u8", player.getNowPlayingSongInfo().getSongUrl());
        assertEquals(View.VISIBLE, host.findViewById(R.id.cl_control).getVisibility());
        // The control bar's start button pauses what the cover button started.
        host.findViewById(R.id.iv_control_start).performClick();
        assertFalse(player.isPlaying());

        // the service page opens the same fragment in AudioHomeActivity
        MediaKit.Host from = MediaKit.host(null);
        TJAudioProviderImplWrap.getInstance().launchAudioHomeActivity(from);
        // The provider wrapper opens AudioHomeActivity, and it must host the same AudioFragment in
        // its content frame.
        AudioHomeActivity home = MediaKit.next(from, AudioHomeActivity.class);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof AudioFragment);
    }

    /** A column's audio list: column card, total, audios and paging; a row opens the broadcast detail. */
    @Test
    public void columnAudioList() throws Exception {
        MediaKit.Host host = MediaKit.host(null);
        RelatedAudioActivity.launchActivity(host, 4);
        RelatedAudioActivity screen = MediaKit.next(host, RelatedAudioActivity.class);
        RecyclerView list = list(screen.getWindow().getDecorView());
        // Four rows: the column card, the total, then two audios.
        waitFor(() -> MediaKit.rows(list).size() == 4);
        List<Object> rows = MediaKit.rows(list);
        assertEquals("电台", ((FineByColumnIdBean) rows.get(0)).getColumnTitle());
        assertEquals(2, ((AudioTotalStageBean) rows.get(1)).getTotal());
        assertEquals(11002, ((AudioDetailRelatedBean) rows.get(2)).getContentId());

        // The fourth row, an audio, opens the broadcast detail, whose title then loads from the
        // server.
        MediaKit.tap(list, 3);
        AudioBroadActivity broad = MediaKit.next(screen, AudioBroadActivity.class);
        TextView title = broad.findViewById(R.id.tv_broad_title);
        waitFor(() -> "叙永之声·早间新闻".contentEquals(title.getText()));
    }

    /** Broadcast detail plays the audio and lists the column's others (a tap plays that one); the audio detail shows its page. */
    @Test
    public void broadcastAndAudioDetail() throws Exception {
        MediaKit.Host host = MediaKit.host(null);
        // Content id 11002 is the audio whose file name the player's URL must end with.
        AudioBroadActivity.launchAudioBroadDetail(host, new com.tj.tjbase.bean.BaseContent(0, 11002, 11, 0));
        AudioBroadActivity broad = MediaKit.next(host, AudioBroadActivity.class);
        RecyclerView related = broad.findViewById(R.id.rv_list);
        // Playback and the related list are separate answers; both must be in before checking.
        waitFor(() -> player.isPlaying() && MediaKit.rows(related).size() == 2);
        assertEquals("https://media.example.com/xuyong/audio/11002.mp3", player.getNowPlayingSongInfo().getSongUrl());
        // Row 0 is a section header, so the only other audio is at row 1.
        assertEquals("相关音频", ((com.tj.tjaudio.bean.AudioStandSectionBean) MediaKit.rows(related).get(0)).getSectionName());
        // A tap on a related row switches the player to that audio, 11001.
        MediaKit.tap(related, 1);
        waitFor(() -> player.getNowPlayingSongInfo().getSongUrl().endsWith("11001.mp3"));
        // The broadcast's own start button pauses it.
        broad.findViewById(R.id.iv_start).performClick();
        assertFalse(player.isPlaying());

        com.torvevo.xuyong.bean.Content audio = new com.torvevo.xuyong.bean.Content();
        audio.setContentId(11001);
        audio.setTypeContent(com.tj.tjbase.bean.TypeContent.AUDIO);
        com.torvevo.xuyong.ui.handler.OpenHandler.openContent(host, audio); // as a feed row opens it
        AudioDetailActivity detail = MediaKit.next(host, AudioDetailActivity.class);
        TextView title = detail.findViewById(R.id.tv_audio_title);
        waitFor(() -> "叙永之声·早间新闻".contentEquals(title.getText()));
        assertTrue(player.isPlaying());
        // The description is shown from a packaged asset page.
        assertEquals("file:///android_asset/video_description.html", shadowOf((WebView) detail.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    /** An audio detail left before its answer comes plays nothing. */
    @Test
    public void audioDetailLeftEarlyPlaysNothing() throws Exception {
        MediaKit.Host host = MediaKit.host(null);
        com.torvevo.xuyong.bean.Content audio = new com.torvevo.xuyong.bean.Content();
        audio.setContentId(11001);
        audio.setTypeContent(com.tj.tjbase.bean.TypeContent.AUDIO);
        com.torvevo.xuyong.ui.handler.OpenHandler.openContent(host, audio);
        // left at once: finishing before its request goes out, so the answer always comes after
        org.robolectric.android.controller.ActivityController<AudioDetailActivity> screen =
                Robolectric.buildActivity(AudioDetailActivity.class, shadowOf(host).getNextStartedActivity());
        AudioDetailActivity detail = screen.get();
        detail.finish();
        // Creating after finish still sends the request, so its answer arrives when the screen is
        // already finishing.
        screen.create();
        // The private field is read by reflection because it is set only when the answer has come
        // in.
        java.lang.reflect.Field answer = AudioDetailActivity.class.getDeclaredField("audioDetail");
        answer.setAccessible(true);
        waitFor(() -> answer.get(detail) != null);
        // Idling runs anything the answer posted to the main thread before playback is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
    }

    /** A media server that refuses the node's token: no channel, nothing to play (the fallback channel is refused too). */
    @Test
    public void refusedTokenPlaysNothing() throws Exception {
        // The node's media-server token is changed in the store, so the server refuses it.
        TestEnv.server.store().first("nodes", o -> "xuyong".equals(o.get("nodeCode").getAsString())).addProperty("mmsToken", "other");
        AudioFragment fragment = new AudioFragment();
        MediaKit.Host host = MediaKit.host(fragment);
        waitFor(() -> !fragment.getChildFragmentManager().getFragments().isEmpty());
        // There is nothing that turns up to wait for, so about half a second of idling gives late
        // answers the chance to start playback.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        host.findViewById(R.id.iv_cover_start).performClick();
        assertFalse(player.isPlaying());
        // No channel came, so the title stays empty.
        assertEquals("", ((TextView) host.findViewById(R.id.tv_broad_title)).getText().toString());
    }
}
