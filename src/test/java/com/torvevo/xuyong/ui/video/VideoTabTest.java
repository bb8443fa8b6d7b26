/*
 * Robolectric tests of the screens behind the main screen's video tab and of screens opened from
 * it: the live list and its tag filter, the 直播 tab with an added room, a video column's stagger
 * page, the player screen, the tip-off channel page, VideoFragment's tabs and a column's video
 * list with likes. Each test builds its screen with Robolectric.buildActivity or inside a MediaKit
 * host, then polls with waitFor for server data before it asserts. Every test is bracketed by
 * MediaKit.setUp and TestEnv.tearDown. titles joins a LiveRainbowListAdapter's titles with '|' so
 * that a single comparison checks them.
 */
package com.torvevo.xuyong.ui.video;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.torvevo.xuyong.ui.liveroom.LiveFragment;
import com.torvevo.xuyong.ui.video.activity.VideoChildListActivity;
import com.torvevo.xuyong.ui.video.fragment.VideoFragment;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.tj.baoliao.fragment.BaoLiaoFragment;
import com.tj.tjaudio.MediaKit;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.jingbo.LiveChannelFragment;
import com.torvevo.xuyong.ui.liveroom.LiveListActivity;
import com.torvevo.xuyong.ui.liveroom.LiveRoomTemplate2Activity;
import com.torvevo.xuyong.ui.liveroom.adapter.LiveRainbowListAdapter;
import com.torvevo.xuyong.ui.player.VideoPlayerActivity;
import com.torvevo.xuyong.ui.video.bean.VideoStaggerBean;
import com.torvevo.xuyong.ui.video.fragment.VideoStaggerFragment;
import com.torvevo.xuyong.view.HorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    @Before
    public void setUp() throws Exception {
        MediaKit.setUp();
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    /**
     * Reads through getItem by position, so it shows the rows the adapter holds now, after any tag
     * filter; an empty adapter gives "".
     */
    private static String titles(LiveRainbowListAdapter adapter) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            titles.append(i == 0 ? "" : "|").append(((RainbowBean) adapter.getItem(i)).getTitle());
        }
        return titles.toString();
    }

    /** The live list screen: the tag bar from the server (全部 first), the published rooms, a tag narrows the list. */
    @Test
    public void liveListByTags() throws Exception {
        LiveListActivity screen = Robolectric.buildActivity(LiveListActivity.class).setup().visible().get();
        HorizontalListView tags = screen.findViewById(R.id.tags_listview);
        RecyclerView list = ((SmartRefreshView) screen.findViewById(R.id.smart_refresh_view)).getRecyclerView();
        LiveRainbowListAdapter adapter = (LiveRainbowListAdapter) list.getAdapter();
        // The row is taken before waiting, so the tags must be added into this same view and must
        // not replace it.
        ViewGroup row = (ViewGroup) tags.getChildAt(0);
        // Both loads are polled together: four tag views and three rooms.
        waitFor(() -> row.getChildCount() == 4 && adapter.getItemCount() == 3);
        assertEquals("叙永县第十八届人大三次会议开幕|丹山春季旅游节直播|县运会篮球决赛", titles(adapter));

        // Index 2 is the third tag; selecting it leaves two of the three rooms and drops the first
        // one.
        row.getChildAt(2).performClick();
        waitFor(() -> adapter.getItemCount() == 2);
        assertEquals("丹山春季旅游节直播|县运会篮球决赛", titles(adapter));
        assertEquals(true, row.getChildAt(2).findViewById(R.id.tag_name).isSelected());
    }

    /** The main screen's 视听 tab, 直播: a room of one's own is listed, and a tap opens it under its title. */
    @Test
    public void liveTabRowOpensTheRoomWithItsTitle() throws Exception {
        // deepCopy leaves the stored room 1 unchanged, while the copy keeps all of its other
        // fields, so only id, contentId, title and publishTime differ in the inserted room.
        JsonObject own = TestEnv.server.store().byId("liverooms", 1).deepCopy();
        own.addProperty("id", 9);
        own.addProperty("contentId", 4009);
        own.addProperty("title", "我的直播间");
        own.addProperty("publishTime", "2024-03-30 08:00:00");
        TestEnv.server.store().insert("liverooms", own);
        LiveFragment live = (LiveFragment) MediaKit.videoTab("直播");
        RecyclerView list = ((SmartRefreshView) live.getView().findViewById(R.id.smart_refresh_view)).getRecyclerView();
        // Four rows, one more than the three rooms that liveListByTags sees, and the test expects
        // the inserted room at position 0.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("我的直播间", ((RainbowBean) ((LiveRainbowListAdapter) list.getAdapter()).getItem(0)).getTitle());
        MediaKit.tap(list, 0);
        // The tap must start LiveRoomTemplate2Activity from the fragment's activity, and the
        // room's title must reach its title bar.
        LiveRoomTemplate2Activity room = MediaKit.next(live.getActivity(), LiveRoomTemplate2Activity.class);
        assertEquals("我的直播间", ((TextView) room.findViewById(R.id.base_title)).getText().toString());
    }

    /** The video column's stagger page: the column's videos, one card each, then an empty next page. */
    @Test
    public void staggerPage() throws Exception {
        // The fragment is built with the argument 2 and hosted; its list sits inside the
        // srl_refresh view.
        MediaKit.Host host = MediaKit.host(VideoStaggerFragment.newInstance(2));
        SmartRefreshView refresh = host.findViewById(R.id.srl_refresh);
        // Polls until there are two cards; the first one's image URL ends in 9001, the same
        // content id that VideoDetailTest opens.
        waitFor(() -> MediaKit.rows(refresh.getRecyclerView()).size() == 2);
        VideoStaggerBean first = (VideoStaggerBean) MediaKit.rows(refresh.getRecyclerView()).get(0);
        assertEquals("航拍叙永：赤水河畔的春天", first.getTitle());
        assertEquals("https://img.example.com/xuyong/video/9001.jpg", first.getImageUrl());
    }

    /** A video link (a live-room or comment video) opens the player screen, which plays it at once. */
    @Test
    public void videoPlayer() throws Exception {
        MediaKit.Host host = MediaKit.host(null);
        // The player must carry exactly the URL passed here, as the assertion below checks.
        OpenHandler.openVideoPlayer(host, "直播回放", "https://media.example.com/xuyong/video/9001.mp4");
        VideoPlayerActivity screen = MediaKit.next(host, VideoPlayerActivity.class);
        VodVideoPlayer player = (VodVideoPlayer) ((RelativeLayout) screen.findViewById(R.id.video_player_container)).getChildAt(0);
        assertEquals("https://media.example.com/xuyong/video/9001.mp4", player.getUrl());
        // Playback starts later, so the test polls getCurrentState until it reaches
        // CURRENT_STATE_PLAYING.
        waitFor(() -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
    }

    /** The main screen's tip-off channel page: one fixed 爆料 tab holding the tip-off list; 我的拍客 sends a guest to log in. */
    @Test
    public void tipOffChannelPage() throws Exception {
        LiveChannelFragment page = new LiveChannelFragment();
        MediaKit.Host host = MediaKit.host(page);
        TabLayout tabs = host.findViewById(R.id.column_tab_layout);
        // Asserted without waiting, so the single 爆料 tab must exist as soon as the page is hosted.
        assertEquals(1, tabs.getTabCount());
        assertEquals("爆料", tabs.getTabAt(0).getText().toString());
        // The tip-off list is a child fragment that appears later, so the child fragment manager
        // is polled for a BaoLiaoFragment.
        waitFor(() -> page.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BaoLiaoFragment));
        host.findViewById(R.id.tv_wdpk).performClick();
        // With no user logged in, the tap must start the login screen, which is checked by class
        // name.
        assertEquals("com.tj.tjuser.UserLoginSimActivity", org.robolectric.Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** The main screen's video tab: the node's video and audio columns, then 直播, 电视 and 广播; a video column is the stagger page, 直播 the live list. */
    @Test
    public void videoTabColumns() throws Exception {
        MediaKit.Host host = MediaKit.host(new VideoFragment());
        TabLayout tabs = host.findViewById(R.id.column_tab_layout);
        // The tabs come in after the columns load, so the count is polled; the names are then
        // joined with '|' in tab order.
        waitFor(() -> tabs.getTabCount() == 5);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.append(i == 0 ? "" : "|").append(tabs.getTabAt(i).getText());
        }
        assertEquals("视频|电台|直播|电视|广播", names.toString());
        assertEquals(TabLayout.MODE_SCROLLABLE, tabs.getTabMode());
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((ViewPager) host.findViewById(R.id.column_view_pager)).getAdapter();
        // getItem is asked directly, so no page has to be shown first; page 0 is the stagger page
        // and page 2 the live list.
        assertTrue(pages.getItem(0) instanceof VideoStaggerFragment);
        assertTrue(pages.getItem(2) instanceof LiveFragment);
    }

    /** A video column without sub-columns opens as its video list; liking a row counts it on the server and shows the new count. */
    @Test
    public void videoColumnList() throws Exception {
        // existSubcolumn false makes the screen open the column's own video list; columnId 2 is
        // the same number given to the stagger page above.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VideoChildListActivity.class)
                .putExtra("columnId", 2).putExtra("columnName", "视频").putExtra("existSubcolumn", false);
        VideoChildListActivity screen = Robolectric.buildActivity(VideoChildListActivity.class, intent).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.loadmore_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // Measures and lays the list out at 800 by 5000 so the first rows get bound view holders;
        // findViewHolderForAdapterPosition gives null for a row that has none.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(5000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 5000);
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("航拍叙永：赤水河畔的春天", ((TextView) row.findViewById(R.id.video_title)).getText().toString());
        TextView like = row.findViewById(R.id.video_zan);
        // The first video starts with 40 likes; the click sends the like, and the row must then
        // show 41.
        assertEquals("40", like.getText().toString());
        like.performClick();
        // The view holder is looked up again on every poll, because the row may be bound to a new
        // holder when its count changes.
        waitFor(() -> "41".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_zan)).getText().toString()));
    }
}
