/*
 * Drives the anchor-show screens under Robolectric against the server that TestEnv provides, and
 * checks each one by what it renders, what it stores on the server or which activity it starts
 * next. setUp gives every test a fresh environment, the default font and skin, a logged-out user
 * and a plain host activity whose shadow records the launches. Helpers take the next started
 * intent and assert its class, build that activity, and find lists. They also poll with
 * TestEnv.waitFor until asynchronous loads reach an exact row count or a dialog has a view. Tests
 * that need a user call logIn after setUp, because setUp clears the user.
 */
package com.tj.tjanchorshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjanchorshow.pull.AnchorListActivity;
import com.tj.tjanchorshow.pull.AnchorLiveActivity;
import com.tj.tjanchorshow.pull.AnchorReviewActivity;
import com.tj.tjanchorshow.pull.AnchorShowDetailActivity;
import com.tj.tjanchorshow.pull.LiveShowHomeActivity;
import com.tj.tjanchorshow.pull.LiveShowMoreActivity;
import com.tj.tjanchorshow.push.CreatLiveActivity;
import com.tj.tjanchorshow.push.LiveReviewActivity;
import com.tj.tjanchorshow.push.MineAnchorHomeActivity;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjanchorshow.wrap.TJAnchorShowProviderImplWrap;
import com.tj.websocket.WebSocketService2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class AnchorShowTest {
    /**
     * The application returned by TestEnv.setUp, used as the context for intents that tests build
     * directly instead of capturing them from a launch.
     */
    private Application app;
    /**
     * A bare Activity that launcher calls start from; shadowOf(host) keeps the intents they ask
     * for, so started(host, ...) can read them.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        app = TestEnv.setUp();
        TJBase.getInstance().withFontType("default").initSkin(null);
        // Every test starts logged out; the tests that need an account call logIn afterwards.
        User.getInstance().clearUserInfo();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    /**
     * Sets the login flag, the id and a display name chosen from the id: id 2 gets one name and
     * every other id gets the other. The tests use 2 as the anchor account and 1 as a user who is
     * not an anchor.
     */
    private static void logIn(int id) {
        User.getInstance().setIsLogined(true);
        User.getInstance().setUserId(id);
        User.getInstance().setUsername(id == 2 ? "主播阿秀" : "叙永小李");
    }

    /**
     * Takes the next recorded intent off the queue, so a second call returns the launch after that
     * one. If nothing was started, the intent is null and getComponent throws before the assertion
     * runs.
     */
    private static Intent started(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds the activity with the captured intent and runs it through setup, so its onCreate and
     * its first loads have begun when it returns.
     */
    private static <T extends AppCompatActivity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Accepts either a bare RecyclerView or a SmartRefreshView wrapping one; any other view type
     * throws ClassCastException.
     */
    private static RecyclerView list(View view) {
        return view instanceof RecyclerView ? (RecyclerView) view : ((SmartRefreshView) view).getRecyclerView();
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView under view, or null
     * when the tree has none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView rv = find(group.getChildAt(i));
                if (rv != null) {
                    return rv;
                }
            }
        }
        return null;
    }

    private static int count(RecyclerView rv) {
        // Counts 0 while no adapter is attached, so a wait can begin before the screen has set up
        // its list.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static void waitCount(RecyclerView rv, int n) throws Exception {
        // Waits for exactly n rows, not at least n.
        TestEnv.waitFor(() -> count(rv) == n);
    }

    private static DialogFragment dialog(AppCompatActivity activity) throws Exception {
        // A one-element array, because the lambda can only write to a captured effectively final
        // variable; it keeps the last DialogFragment that already has a view, so a dialog not yet
        // shown is ignored.
        DialogFragment[] found = new DialogFragment[1];
        TestEnv.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && f.getView() != null) {
                    found[0] = (DialogFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void homeListsAnchorsLivesNoticesAndReviews() throws Exception {
        TJAnchorShowProviderImplWrap.getInstance().launchAnchorPullHomeActivity(host);
        LiveShowHomeActivity home = open(LiveShowHomeActivity.class, started(host, LiveShowHomeActivity.class));
        RecyclerView rv = list(home.findViewById(R.id.srl_refresh));
        // section + 2 anchors + line, then section + item + more for lives, notices and reviews
        waitCount(rv, 13);
        // Without a measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick(); // "靖观主播" opens the anchor list
        started(home, AnchorListActivity.class);
    }

    @Test
    public void anchorsByCategory() throws Exception {
        AnchorListActivity activity = open(AnchorListActivity.class, new Intent(app, AnchorListActivity.class));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Polls until the category pager has both pages; the titles come from the server, so they
        // are read only after this wait.
        TestEnv.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("文旅主播", pager.getAdapter().getPageTitle(1));
        pager.setCurrentItem(1);
        // Running the main looper lets the page switch create and attach the fragment for page 1
        // before the poll looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TestEnv.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                View root = f.getView();
                // The fragment is picked by its categoryId argument rather than its pager
                // position, and its list must end with exactly one anchor.
                if (root != null && f.getArguments().getInt("categoryId") == 2) {
                    RecyclerView rv = find(root);
                    return rv != null && count(rv) == 1;
                }
            }
            return false;
        });
    }

    @Test
    public void anchorProfileShowsIntroAndBroadcasts() throws Exception {
        AnchorShowDetailActivity.newInstance(host, 1);
        AnchorShowDetailActivity detail = open(AnchorShowDetailActivity.class, started(host, AnchorShowDetailActivity.class));
        // The name is filled in after the anchor's detail arrives from the server, so the intro
        // and the two-page pager are checked only after this wait.
        TestEnv.waitFor(() -> "阿秀".contentEquals(((TextView) detail.findViewById(R.id.tv_anchor_name)).getText()));
        assertEquals("叙永县融媒体中心", ((TextView) detail.findViewById(R.id.tv_des)).getText().toString());
        ViewPager pager = detail.findViewById(R.id.vp_anchor_detail);
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void liveBarrageIsSentRelayedAndLogged() throws Exception {
        logIn(1);
        TJAnchorShowProviderImplWrap.getInstance().launcAnchorPullDetailActivity(host, 1);
        AnchorLiveActivity live = open(AnchorLiveActivity.class, started(host, AnchorLiveActivity.class));
        TestEnv.waitFor(() -> "阿秀".contentEquals(((TextView) live.findViewById(R.id.tv_anchor_name)).getText()));
        // The live screen asks for WebSocketService2 but Robolectric only records the request. The
        // test therefore builds the service from that same intent and starts it, so the room can
        // relay counts and messages.
        Intent service = shadowOf(live).getNextStartedService();
        assertEquals(WebSocketService2.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(WebSocketService2.class, service).create().startCommand(0, 1);
        TextView viewers = live.findViewById(R.id.tv_anchor_num);
        TestEnv.waitFor(() -> "1人在看".contentEquals(viewers.getText())); // the room counts its viewers
        live.findViewById(R.id.iv_top).performClick(); // a like
        TextView likes = live.findViewById(R.id.tv_top_count);
        TestEnv.waitFor(() -> "1".contentEquals(likes.getText()));
        // Opens the comment dialog; dialog(live) waits until its view exists before the input is
        // filled.
        live.findViewById(R.id.tv_send_danmu).performClick();
        View view = dialog(live).getView();
        ((TextView) view.findViewById(R.id.edt_input_comment)).setText("主播好");
        view.findViewById(R.id.tv_send_comment).performClick();
        // The barrage must reach the server store exactly once, tied to live 1 and carrying the
        // typed text.
        TestEnv.waitFor(() -> TestEnv.server.store().count("anchorBarrages",
                o -> o.get("anchorLiveId").getAsLong() == 1 && "主播好".equals(o.get("textContent").getAsString())) == 1);
        RecyclerView msgs = live.findViewById(R.id.rv_msg);
        waitCount(msgs, 2); // the like and the comment came back through the room
    }

    @Test
    public void replayPlaysAndShowsItsBarrageLog() throws Exception {
        AnchorReviewActivity.newInstance(host, 3);
        AnchorReviewActivity review = open(AnchorReviewActivity.class, started(host, AnchorReviewActivity.class));
        com.tj.tjplayer.video.vod.noraml.VodVideoPlayer player = review.findViewById(R.id.vp_player);
        // The player URL is set once the replay data for review 3 has loaded.
        TestEnv.waitFor(() -> "https://media.example.com/xuyong/anchor/3.mp4".equals(player.getUrl()));
        review.findViewById(R.id.cnl_comment_num).performClick();
        View view = dialog(review).getView();
        // The comment dialog's list and its count label both have to show the one logged barrage
        // of this replay.
        waitCount(list(view.findViewById(R.id.smart_refresh_layout)), 1);
        assertEquals("1", ((TextView) view.findViewById(R.id.tv_comment_count)).getText().toString());
    }

    @Test
    public void moreLivesOfAStatus() throws Exception {
        LiveShowMoreActivity.newInstance(host, 0, "", 2);
        LiveShowMoreActivity more = open(LiveShowMoreActivity.class, started(host, LiveShowMoreActivity.class));
        // The more-lives list for the given arguments must load exactly one row.
        waitCount(list(more.findViewById(R.id.smart_refresh_layout)), 1);
    }

    @Test
    public void ownBroadcastsCreateListAndReplay() throws Exception {
        logIn(2);
        TJAnchorShowProviderImplWrap.getInstance().launcAnchorShowPushHome(host);
        MineAnchorHomeActivity mine = open(MineAnchorHomeActivity.class, started(host, MineAnchorHomeActivity.class));
        RecyclerView rv = list(mine.findViewById(R.id.smartRefreshView));
        waitCount(rv, 2); // the live and the review of anchor 1
        mine.findViewById(R.id.floatbtn).performClick();
        CreatLiveActivity create = open(CreatLiveActivity.class, started(mine, CreatLiveActivity.class));
        ((TextView) create.findViewById(R.id.edt_live_name)).setText("古镇夜游");
        ((TextView) create.findViewById(R.id.edt_start_time)).setText("2024-06-01 20:00:00");
        create.findViewById(R.id.tv_commit).performClick();
        // Submitting the form finishes the create screen after the server accepts it; the list
        // reload is awaited only after that.
        TestEnv.waitFor(create::isFinishing);
        waitCount(rv, 3); // reloaded on REFRESH_MINE_LIVE_LIST, the new notice first
        // Laid out so the view holder at position 2 exists; the new notice now sits first, which
        // moves the review to position 2.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick(); // the review (status 3)
        LiveReviewActivity replay = open(LiveReviewActivity.class, started(mine, LiveReviewActivity.class));
        // The replay screen shows its comment count only after its data loads.
        TestEnv.waitFor(() -> "1".contentEquals(((TextView) replay.findViewById(R.id.tv_comment_count)).getText()));
    }

    @Test
    public void streamingLicenceRefusesAndOnlyAnchorsCreate() throws Exception {
        logIn(2);
        Intent detail = new Intent(app, CreatLiveActivity.class)
                .putExtra(CreatLiveActivity.Intent_KEY_ID, 2)
                .putExtra(CreatLiveActivity.Intent_KEY_PAGE_TYPE, com.tj.tjanchorshow.push.bean.PageType.DETIAL);
        CreatLiveActivity broadcast = open(CreatLiveActivity.class, detail);
        // The push URL for live 2 appears once the detail loads; the commit is clicked only after
        // that.
        TestEnv.waitFor(() -> "rtmp://127.0.0.1/live/2".contentEquals(((TextView) broadcast.findViewById(R.id.tv_push_url)).getText()));
        broadcast.findViewById(R.id.tv_commit).performClick();
        TestEnv.waitFor(() -> "推流未授权，无法开始直播".equals(ShadowToast.getTextOfLatestToast()));

        // Switches user without a new setUp; logIn overwrites the flag, id and name that the first
        // half set.
        logIn(1); // not an anchor
        CreatLiveActivity add = open(CreatLiveActivity.class, new Intent(app, CreatLiveActivity.class));
        ((TextView) add.findViewById(R.id.edt_live_name)).setText("我的直播");
        ((TextView) add.findViewById(R.id.edt_start_time)).setText("2024-06-01 20:00:00");
        add.findViewById(R.id.tv_commit).performClick();
        TestEnv.waitFor(() -> "您还不是主播".equals(ShadowToast.getTextOfLatestToast()));
        // The refused create leaves the form open, unlike the successful one in
        // ownBroadcastsCreateListAndReplay.
        assertTrue(!add.isFinishing());
    }
}
