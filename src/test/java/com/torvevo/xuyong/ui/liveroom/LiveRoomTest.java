/*
 * Tests the live room screen and its parts under Robolectric. Rooms are opened from a LIVEROOM
 * content through OpenHandler, and the started activity is built from its intent. openRoom waits
 * until the viewer count shows 1, so the tests that use it begin with the room's data loaded. The
 * tests then act through views, dialogs, the comment screen, the barrage service and the comment
 * fragment, and check the test server's store. The store keys a room's records by its id, so
 * contentId 1 and liveroomId 9 appear there rather than 4001 or 4009.
 */
package com.torvevo.xuyong.ui.liveroom;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjplayer.video.live.LiveVideoPlayer;
import com.tj.websocket.WebSocketService2;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.comment.CommentEditTextActivity;
import com.torvevo.xuyong.ui.handler.OpenHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The live room, opened from a LIVEROOM content through OpenHandler as the lists do. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    private Activity host;

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
        TJBase.getInstance().withFontType("default");
        // User is a shared singleton; tearDown clears what is set here.
        User user = User.getInstance();
        user.setIsLogined(true);
        user.setUserId(1);
        user.setPhone("13800138000");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        User.getInstance().clearUserInfo();
        TestEnv.tearDown();
    }

    /**
     * As in the detail tests: pops the recorded start, checks its class and builds that activity
     * to visible from the same intent.
     */
    private <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private LiveRoomTemplate2Activity openRoom() throws Exception {
        // Room 1 with contentId 4001 is the default room the tests open.
        return openRoom(1, 4001, "叙永县第十八届人大三次会议开幕");
    }

    private LiveRoomTemplate2Activity openRoom(int id, int contentId, String title) throws Exception {
        Content content = new Content();
        content.setId(id);
        content.setContentId(contentId);
        content.setTitle(title);
        content.setTypeContent(TypeContent.LIVEROOM);
        // The LIVEROOM type is what makes openContent start LiveRoomTemplate2Activity, which next
        // checks.
        OpenHandler.openContent(host, content);
        LiveRoomTemplate2Activity room = next(host, LiveRoomTemplate2Activity.class);
        TextView views = room.findViewById(R.id.join_num1);
        // The viewer count label reading 1 marks that the room's details have arrived; callers
        // rely on this before touching tabs or buttons.
        waitFor(() -> "1".contentEquals(views.getText()));
        return room;
    }

    private int count(String collection) {
        // Counts every record in a collection, for checks that expect exactly one.
        return TestEnv.server.store().count(collection, o -> true);
    }

    /** The room: title, its tabs (guest talk with the guests' words, comments, info, its own tab), a like counted. */
    @Test
    public void roomOpensWithTabsAndCountsALike() throws Exception {
        LiveRoomTemplate2Activity room = openRoom();
        assertEquals("叙永县第十八届人大三次会议开幕", ((TextView) room.findViewById(R.id.base_title)).getText().toString());
        TabLayout tabs = room.findViewById(R.id.live_room_tab_layout);
        // All four tabs are counted, but only tabs 0, 1 and 3 are checked by title.
        assertEquals(4, tabs.getTabCount());
        assertEquals("嘉宾访谈", tabs.getTabAt(0).getText().toString());
        assertEquals("评论跟帖", tabs.getTabAt(1).getText().toString());
        assertEquals("会议议程", tabs.getTabAt(3).getText().toString());
        // The guest talk fragment exists only after the room loads, so the field is checked for
        // null before its adapter is read; two talks are expected.
        waitFor(() -> room.liveRoomTabFragment != null && room.liveRoomTabFragment.mAdapter.getItemCount() == 2);
        assertEquals("今年我重点关注乡村道路建设。", room.liveRoomTabFragment.mAdapter.getmList().get(0).getText());

        room.findViewById(R.id.iv_top).performClick();
        TextView likes = room.findViewById(R.id.tv_top_count);
        waitFor(() -> "1".contentEquals(likes.getText()));
        // The like is kept in tops under contentType 4 and the room's id 1, not its contentId.
        assertEquals(1, TestEnv.server.store().count("tops", o -> o.get("contentType").getAsInt() == 4 && o.get("contentId").getAsInt() == 1));
    }

    /** The guest tab: a row's like adds one to its talk's count (the row shows it), and a second tap is refused on the device. */
    @Test
    public void guestSpeechLikedOnce() throws Exception {
        LiveRoomTemplate2Activity room = openRoom();
        waitFor(() -> room.liveRoomTabFragment != null && room.liveRoomTabFragment.mAdapter.getItemCount() == 2);
        RecyclerView rv = ((SmartRefreshView) room.liveRoomTabFragment.getView().findViewById(R.id.srv_refresh)).getRecyclerView();
        // Robolectric lays nothing out by itself; measuring and laying out the list at 480 by 4000
        // creates its view holders so row 0 can be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        TextView likes = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.zan_num); // 今年我重点关注乡村道路建设。, 2 likes
        assertEquals("2", likes.getText().toString());
        likes.performClick();
        waitFor(() -> "3".contentEquals(likes.getText()));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // Row 0 is talk 2 in the store, and its count goes from 2 to 3 there just as on screen.
        assertEquals(3, TestEnv.server.store().byId("liveroomSpeeches", 2).get("topCount").getAsInt());
        likes.performClick();
        // The second tap's toast is checked at once, without waiting, and the store keeps 3.
        assertEquals("已经点过点赞", ShadowToast.getTextOfLatestToast());
        assertEquals(3, TestEnv.server.store().byId("liveroomSpeeches", 2).get("topCount").getAsInt());
    }

    /** A room of one's own: it joins its barrage room; a text sent is kept under the room and comes back over the picture. */
    @Test
    public void barrageSentReachesTheRoom() throws Exception {
        // Room 9 is a copy of room 1 with a new id and contentId, seeded before the room is
        // opened.
        JsonObject own = TestEnv.server.store().byId("liverooms", 1).deepCopy();
        own.addProperty("id", 9);
        own.addProperty("contentId", 4009);
        TestEnv.server.store().insert("liverooms", own);
        LiveRoomTemplate2Activity room = openRoom(9, 4009, "我的直播间");
        boolean[] joined = new boolean[1];
        // The receiver is registered before the service starts so the broadcast sent on joining is
        // not missed.
        room.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                joined[0] = true; // the room's count of viewers, sent on joining
            }
        }, new IntentFilter(WebSocketService2.ACTION));
        // Robolectric only records started services, so the service is taken from the room's
        // intent and run by hand with startCommand, flags 0 and start id 1.
        Intent service = shadowOf(room).getNextStartedService();
        assertEquals(WebSocketService2.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(WebSocketService2.class, service).create().startCommand(0, 1);
        waitFor(() -> joined[0]);

        LiveVideoPlayer player = (LiveVideoPlayer) ((ViewGroup) room.findViewById(R.id.fl_video_container)).getChildAt(0);
        player.findViewById(R.id.tv_send_danmaku).performClick();
        // Runs the posted fragment transaction so the send dialog exists before the fragment list
        // is searched.
        ShadowLooper.idleMainLooper();
        android.view.View dialog = room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get().getView();
        ((TextView) dialog.findViewById(R.id.edt_input_comment)).setText("现场直播很清楚");
        dialog.findViewById(R.id.tv_send_comment).performClick();
        // The barrage is stored under liveroomId 9, the room's id, with the typed text, and
        // exactly one such record must exist.
        waitFor(() -> TestEnv.server.store().count("liveroomBarrages", o -> o.get("liveroomId").getAsInt() == 9
                && "现场直播很清楚".equals(o.get("textContent").getAsString())) == 1);
        ViewGroup shown = player.findViewById(R.id.ll_danmaku);
        // The sent text also comes back into the player's danmaku layout as its only child.
        waitFor(() -> shown.getChildCount() == 1 && "现场直播很清楚".contentEquals(((TextView) shown.getChildAt(0)).getText()));
    }

    /** A comment: an empty one is refused, one with text is kept for the room and listed in its comment tab. */
    @Test
    public void commentPostedAndListed() throws Exception {
        LiveRoomTemplate2Activity room = openRoom();
        room.findViewById(R.id.btn_comment_publish).performClick();
        // The publish button starts the comment screen, which is consumed here like any other
        // start.
        CommentEditTextActivity edit = next(room, CommentEditTextActivity.class);
        edit.sendMessage();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) edit.findViewById(R.id.et_emotion)).setText("开幕式很隆重");
        edit.sendMessage();
        waitFor(edit::isFinishing);
        JsonObject kept = TestEnv.server.store().first("comments", o -> "开幕式很隆重".equals(o.get("comment").getAsString()));
        // The kept comment is tied to the room by contentType 4 and contentId 1.
        assertEquals(4, kept.get("contentType").getAsInt());
        assertEquals(1, kept.get("contentId").getAsInt());

        ((ViewPager) room.findViewById(R.id.live_room_view_pager)).setCurrentItem(1);
        // Page 1 of the pager is the comment tab; idling the looper lets its fragment be created.
        ShadowLooper.idleMainLooper();
        WebView web = room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveRoomCommentFragment).findFirst().get().getView().findViewById(R.id.webView);
        assertEquals("file:///android_asset/live1.html", shadowOf(web).getLastLoadedUrl());
        // Finishing the asset page's load by hand lets the fragment push its comments, which
        // arrive as a setBody URL containing the new comment.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        waitFor(() -> shadowOf(web).getLastLoadedUrl().contains("开幕式很隆重"));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:setBody("));
    }

    /** The comment tab that the system makes again (the screen turned) still loads the room's comments. */
    @Test
    public void recreatedCommentTabStillLoads() throws Exception {
        // The comment fragment is hosted alone in a plain FragmentActivity, with a bean built from
        // 1, 4001 and the LIVEROOM type.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        CommentBean bean = new CommentBean(1, 4001, TypeContent.LIVEROOM.value());
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LiveRoomCommentFragment.newInstance(bean, 1)).commitNow();
        // recreate destroys the activity and builds it again. The fragment manager restores the
        // fragment itself rather than going through newInstance, so the fragment has to load from
        // what it kept.
        screen.recreate();
        // The restored fragment is the only one, at index 0, and the WebView read from it is the
        // new one.
        WebView web = screen.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:setBody("));
    }

    /**
     * A free flower is sent at once; a reward makes an order that stays unpaid and is not counted
     * (WeChat Pay is not there: under the JVM its served SDK fails bytecode verification).
     */
    @Test
    public void freeFlowerSentRewardStaysUnpaid() throws Exception {
        LiveRoomTemplate2Activity room = openRoom();
        room.findViewById(R.id.icon_flower1).performClick();
        // The flower icon opens a dialog, found as the latest one shown.
        android.app.Dialog flowers = ShadowDialog.getLatestDialog();
        flowers.findViewById(R.id.flower_sure).performClick();
        waitFor(() -> "送花成功".equals(ShadowToast.getTextOfLatestToast()));
        // A free flower is logged with status free.
        assertEquals("free", TestEnv.server.store().first("liveroomFlowerLogs", o -> true).get("status").getAsString());

        Thread.sleep(300); // xUtils drops a tap within 300 ms of the last one
        room.findViewById(R.id.money_style1).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.reward_sure).performClick();
        // The reward is stored as one donation log, with amount 2.00 and status unpaid.
        waitFor(() -> count("liveroomDonationLogs") == 1);
        JsonObject log = TestEnv.server.store().first("liveroomDonationLogs", o -> true);
        assertEquals("unpaid", log.get("status").getAsString());
        assertEquals("2.00", log.get("amount").getAsString());
        // The reward dialog is still showing once pending main-thread work has run.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
    }
}
