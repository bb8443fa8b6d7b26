/*
 * Drives the user-centre screens end to end under Robolectric: the address book, settings, the
 * about and invite pages, comments, collections and history, points and prizes, daily sign-in, and
 * the menu routing. Each test logs in through the inherited logIn, opens a screen through the
 * wrap, host or UserMuneJumpType launchers, and acts on views with click and type. It then checks
 * both the views and the records kept in TestEnv.server's store. The store lasts for the whole of
 * one test, so record ids and counts depend on the order of the steps before them. The list and
 * text helpers make rows readable by forcing a layout pass and casting to TextView.
 */
package com.tj.tjuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.JPushMessageEvent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.TestEnv;
import com.tj.tjuser.jumpsign.UserMuneJumpType;
import com.tj.tjuser.widget.WheelView;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.detail.ContentDetailTest;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.news.NewsDetailTemplateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import stubs.server.Json;

@RunWith(RobolectricTestRunner.class)
public class UserCentreTest extends UserTestBase {

    /**
     * Unwraps a SmartRefreshView to its inner RecyclerView, then measures and lays the list out at
     * a fixed 480x4000. A RecyclerView creates child views only during layout, so without this
     * getChildCount stays 0 under Robolectric. Any view other than these two types fails the cast
     * with ClassCastException.
     */
    private static RecyclerView list(Activity a, int id) {
        View v = a.findViewById(id);
        RecyclerView rv = v instanceof SmartRefreshView ? ((SmartRefreshView) v).getRecyclerView() : (RecyclerView) v;
        rv.measure(480, 4000);
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    /**
     * Throws NullPointerException if the id is not under root, and ClassCastException if the view
     * is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Adds one address through the whole form: the list's toolbar text opens
     * AddUserAddressActivity, the receiver fields are typed, and the area picker is confirmed with
     * whatever it preselects. It returns only once the form is finishing, so a following call
     * starts again from the list.
     */
    private void addAddress(UserAddressActivity list, String name) throws Exception {
        list.findViewById(R.id.tjbase_toolbar_right_text).performClick();
        AddUserAddressActivity add = started(AddUserAddressActivity.class);
        type(add, R.id.user_address_receivername, name);
        type(add, R.id.user_address_receiverphone, "13600001111");
        type(add, R.id.user_address_receiver_detailaddress, "西大街8号");
        click(add.getWindow().getDecorView(), R.id.useraddress_belongArea);
        // The picker is taken from the newest dialog, so this lookup must come after the click
        // that opens it.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(picker, R.id.tjuser_picker_ok);
        add.findViewById(R.id.tjbase_toolbar_right_text).performClick();
        waitFor(add::isFinishing);
    }

    @Test
    public void managesAddressesAndPicksOneForAnOrder() throws Exception {
        logIn();
        // Request code 7 is checked at the end as the result code the list sends back when a row
        // is picked.
        wrap.launchUserAddressForResult(host, 7);
        // The launcher only records an intent on host, so the activity is built from that same
        // intent with a controller that the test can pause and resume.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        org.robolectric.android.controller.ActivityController<UserAddressActivity> c =
                Robolectric.buildActivity(UserAddressActivity.class, intent).setup();
        UserAddressActivity a = c.get();
        addAddress(a, "张三");
        addAddress(a, "李四");
        // The test uses this pause and resume cycle to bring the list up to date before counting
        // rows.
        c.pause().resume();
        waitFor(() -> list(a, R.id.userAddressList).getChildCount() == 2);
        assertEquals(2, TestEnv.server.store().count("memberAddresses", o -> true));

        // The second row is the record with id 2, the second address added.
        View second = list(a, R.id.userAddressList).getChildAt(1);
        click(second, R.id.chooseDefauleAddress);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout srf = a.findViewById(R.id.userAddressList_srf);
        // Making id 2 the default must clear the flag on id 1. The wait also requires the refresh
        // spinner to stop, so the rows are not being rebuilt when they are clicked next.
        waitFor(() -> Json.intOf(TestEnv.server.store().byId("memberAddresses", 2), "isDefaultAddress", 0) == 1
                && !srf.isRefreshing());
        assertEquals(0, Json.intOf(TestEnv.server.store().byId("memberAddresses", 1), "isDefaultAddress", 0));

        // Row 0 is record id 1. Its new receiver name shows up in the store's "nice" field.
        click(list(a, R.id.userAddressList).getChildAt(0), R.id.useraddress_modify);
        AddUserAddressActivity edit = started(AddUserAddressActivity.class);
        type(edit, R.id.user_address_receivername, "张三丰");
        edit.findViewById(R.id.tjbase_toolbar_right_text).performClick();
        waitFor(edit::isFinishing);
        assertEquals("张三丰", Json.str(TestEnv.server.store().byId("memberAddresses", 1), "nice"));

        // Deleting row 0 removes record 1 and leaves exactly one record in the store.
        click(list(a, R.id.userAddressList).getChildAt(0), R.id.useraddress_delete);
        waitFor(() -> TestEnv.server.store().count("memberAddresses", o -> true) == 1);

        c.pause().resume();
        waitFor(() -> list(a, R.id.userAddressList).getChildCount() == 1);
        // Tapping the remaining row hands it back to the caller. The activity finishes with that
        // address in the "address" extra, and it must be the second one added, since the first was
        // deleted.
        click(list(a, R.id.userAddressList).getChildAt(0), R.id.item_view);
        assertTrue(a.isFinishing());
        UserReceiveAddress picked = (UserReceiveAddress) shadowOf(a).getResultIntent().getSerializableExtra("address");
        assertEquals("李四", picked.getReceiverName());
        assertEquals(7, shadowOf(a).getResultCode());
    }

    @Test
    public void changesTheSettingsAndCancelsTheAccount() throws Exception {
        logIn();
        // A 2048-byte file in Glide's photo cache makes the size read 2048 / 1024 = 2.00KB, and
        // the clean-up toast reports the same amount.
        java.nio.file.Files.write(new java.io.File(Glide.getPhotoCacheDir(app), "picture.0").toPath(), new byte[2048]);
        wrap.launchSettingActivity(host);
        UserSystemSettingsActivity a = started(UserSystemSettingsActivity.class);
        View root = a.getWindow().getDecorView();

        click(root, R.id.textSize_set_layout);
        FontSettingActivity font = started(FontSettingActivity.class);
        // Child 2 is the third size option, which must map to scale 1.2. After idle, the settings
        // row shows the matching font name.
        list(font, R.id.rlv_size).getChildAt(2).performClick();
        idle();
        assertEquals(1.2f, FontScaleUtil.getInstance().fontDetailScale(app), 0.001f);
        assertEquals(FontScaleUtil.getInstance().getFontName(1.2f), text(root, R.id.textSize_set_text));

        assertEquals("2.00KB", text(root, R.id.app_cachesize)); // the picture in the cache
        click(root, R.id.cleancache_layout);
        waitToast("共清理2.00KB缓存");

        // The observer is registered before the tap so it captures the event the push switch
        // posts. Turning the switch off must deliver an event whose open state is false.
        AtomicReference<JPushMessageEvent> push = new AtomicReference<>();
        LiveEventBus.get(JPushMessageEvent.REFRESH_JPUSH_OPEN_STATE, JPushMessageEvent.class).observeForever(push::set);
        click(root, R.id.pushmessage_on);
        idle();
        assertFalse(push.get().isOpenState());
        click(root, R.id.downvideo_bywifi_on);
        assertFalse(ConfigKeep.isAllowDownload(true));

        click(root, R.id.user_setting_app_update); // the stand-in has 1.1.0, newer than this build
        // The update check answers asynchronously, so the test waits until an AppCompat
        // AlertDialog is the newest dialog before reading its title.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertEquals("发现新版本 1.1.0", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        // The dialog is dismissed so later newest-dialog lookups do not land on it.
        ShadowDialog.getLatestDialog().dismiss();
        click(root, R.id.feeback_layout);
        UserFeedbackActivity feedback = started(UserFeedbackActivity.class);
        // Submitting feedback with no content is refused with a toast.
        click(feedback.getWindow().getDecorView(), R.id.tv_submit);
        waitToast("请输入反馈内容");

        // The account-cancellation confirmation comes up as a fragment with no known tag. The test
        // therefore scans every fragment's view for tv_ok until one appears.
        click(root, R.id.cancellation_user);
        AtomicReference<View> ok = new AtomicReference<>();
        waitFor(() -> {
            for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && f.getView().findViewById(R.id.tv_ok) != null) {
                    ok.set(f.getView().findViewById(R.id.tv_ok));
                }
            }
            return ok.get() != null;
        });
        ok.get().performClick();
        // Confirming closes the settings screen, deletes the member record from the store and
        // clears the local login state.
        waitFor(a::isFinishing);
        assertNull(member("13800138000"));
        assertFalse(User.isAlreadyLogined());
    }

    @Test
    public void opensTheAboutAndInvitePages() throws Exception {
        logIn();
        UserMuneJumpType.launchUserMineActivity(host, UserMuneJumpType.AboutUsType);
        UserAboutWebActivity about = started(UserAboutWebActivity.class);
        // Checks the last URL the WebView shadow recorded as loaded.
        assertEquals(Config.URL_ABOUT_US, shadowOf((WebView) about.findViewById(R.id.wv_about_us)).getLastLoadedUrl());

        UserMuneJumpType.launchUserMineActivity(host, UserMuneJumpType.MyInvitefriendsType);
        UserInviteFriendsActivity invite = started(UserInviteFriendsActivity.class);
        assertEquals("https://m.example.com/xuyong/invite/XY0001.html",
                shadowOf((WebView) invite.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void listsMyCommentsCollectionsAndHistory() throws Exception {
        logIn();
        UserMuneJumpType.launchUserMineActivity(host, UserMuneJumpType.MyCommentType);
        UserCommentActivity comments = started(UserCommentActivity.class);
        // Counts the stored comments owned by member "1". The list shows at most 10 rows, so 14
        // owned comments should give 10 rows and 3 should give 3.
        int mine = TestEnv.server.store().count("comments", o -> Json.str(o, "memberId").equals("1"));
        waitFor(() -> list(comments, R.id.srv_refresh).getChildCount() == Math.min(mine, 10));
        // Each comment row's title is prefixed with the marker "原文:".
        assertTrue(text(list(comments, R.id.srv_refresh).getChildAt(0), R.id.tv_title).startsWith("原文:"));

        UserMuneJumpType.launchUserMineActivity(host, UserMuneJumpType.MyCollectType);
        UserCollectListActivity collects = started(UserCollectListActivity.class);
        waitFor(() -> list(collects, R.id.srv_refresh).getChildCount() == 1);
        assertEquals("丹山景区迎来春季旅游高峰", text(list(collects, R.id.srv_refresh).getChildAt(0), R.id.item_newshistory_title));
        // The toolbar text puts the collection list into edit mode, which is what exposes the
        // per-row delete control.
        collects.findViewById(R.id.tjbase_toolbar_right_text).performClick();
        click(list(collects, R.id.srv_refresh).getChildAt(0), R.id.delete_ornot_history);
        // Deleting the only row must empty memberCollects.
        waitFor(() -> TestEnv.server.store().count("memberCollects", o -> true) == 0);

        // Opening a news item the way a feed row does, and letting its detail page load, is
        // expected to make that article the first row of the history list.
        Content news = new Content(); // read as a feed row opens it
        news.setId(101);
        news.setContentId(5001);
        news.setTypeContent(TypeContent.NEWS);
        OpenHandler.openContent(host, news);
        ContentDetailTest.page(started(NewsDetailTemplateActivity.class), "file:///android_asset/detail_news/001.html");
        UserMuneJumpType.launchUserMineActivity(host, UserMuneJumpType.MyHistroyType);
        UserHistoryListActivity history = started(UserHistoryListActivity.class);
        idle();
        assertEquals("叙永县召开2024年春季农业生产工作会议", text(list(history, R.id.srv_refresh).getChildAt(0), R.id.item_newshistory_title));
    }

    @Test
    public void showsPointsAndPrizes() throws Exception {
        logIn();
        UserMuneJumpType.launchUserMineActivity(host, UserMuneJumpType.MyIntegralType);
        UserIntegralActivity points = started(UserIntegralActivity.class);
        // 120 is the member's stored score. The sign-in test below relies on the same starting
        // value.
        waitFor(() -> "120".equals(text(points.getWindow().getDecorView(), R.id.integral_score)));

        UserMuneJumpType.launchUserMineActivity(host, UserMuneJumpType.HistoryRecordType);
        UserLotteryRecordActivity prizes = started(UserLotteryRecordActivity.class);
        waitFor(() -> list(prizes, R.id.srv_refresh).getChildCount() == 1);
        assertEquals("叙永特产礼盒", text(list(prizes, R.id.srv_refresh).getChildAt(0), R.id.mylottery_tv_subName));
    }

    @Test
    public void signsInOnceADayAndShowsItOnTheCalendar() throws Exception {
        logIn();
        // The tab is attached to host with commitNow so that its view exists as soon as the
        // transaction returns.
        androidx.fragment.app.Fragment tab = wrap.launchFragmentUserMineSim();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView rv = tab.getView().findViewById(R.id.rv_list);
        // Measure and layout run on every poll, because rows only appear after a layout pass and
        // the data arrives later.
        waitFor(() -> {
            rv.measure(480, 4000);
            rv.layout(0, 0, 480, 4000);
            return rv.getChildCount() > 0 && "签到".equals(text(rv, R.id.bookinText));
        });
        click(rv, R.id.bookinText);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tjuser_bookin_result_points) != null);
        // A successful sign-in shows a result dialog with the points gained.
        assertEquals("+5积分", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tjuser_bookin_result_points)).getText().toString());
        waitFor(() -> {
            rv.measure(480, 4000);
            rv.layout(0, 0, 480, 4000);
            return "已签到".equals(text(rv, R.id.bookinText));
        });
        // 120 before signing in plus 5 for the sign-in gives 125 in the member record.
        assertEquals(125, Json.intOf(member("13800138000"), "score", 0));
        click(rv, R.id.bookinText);
        // A second tap on the same day is refused with a toast.
        waitToast("今日您已签到");

        UserBookInActivity calendar = Robolectric.buildActivity(UserBookInActivity.class).setup().get();
        waitFor(() -> {
            RecyclerView days = null;
            for (androidx.fragment.app.Fragment f : calendar.getSupportFragmentManager().getFragments()) {
                // Only the fragment whose position argument is 500 holds the current month; the
                // other pages are skipped.
                if (f instanceof com.tj.tjuser.fragment.UserBookInFragment && f.getView() != null
                        && f.getArguments().getInt("position") == 500) {   // this month
                    days = f.getView().findViewById(R.id.work_list);
                }
            }
            if (days == null) {
                return false;
            }
            days.measure(480, 4000);
            days.layout(0, 0, 480, 4000);
            // Finds the selected day cell, taken to be today, and requires its signed marker to be
            // visible. If no cell is selected yet, the poll keeps waiting.
            for (int i = 0; i < days.getChildCount(); i++) {
                View cell = days.getChildAt(i);
                if (cell.findViewById(R.id.tjuser_calender_day).isSelected()) {
                    return cell.findViewById(R.id.tjuser_calender_signed).getVisibility() == View.VISIBLE;
                }
            }
            return false;
        });
    }

    @Test
    public void theMenuOpensEachTargetInTheBuild() throws Exception {
        // codes and loggedIn are parallel arrays: code i must open loggedIn[i] once signed in.
        int[] codes = {UserMuneJumpType.HistoryRecordType, UserMuneJumpType.MyIntegralType, UserMuneJumpType.SettingType,
                UserMuneJumpType.AboutUsType, UserMuneJumpType.MyCommentType, UserMuneJumpType.MyCollectType,
                UserMuneJumpType.MyHistroyType, UserMuneJumpType.MyInvitefriendsType};
        Class<?>[] loggedIn = {UserLotteryRecordActivity.class, UserIntegralActivity.class, UserSystemSettingsActivity.class,
                UserAboutWebActivity.class, UserCommentActivity.class, UserCollectListActivity.class,
                UserHistoryListActivity.class, UserInviteFriendsActivity.class};
        for (int i = 0; i < codes.length; i++) {   // logged out: the account pages ask for a login first
            UserMuneJumpType.launchUserMineActivity(host, codes[i]);
            // getNextStartedActivity consumes the recorded intent, so each pass reads only the
            // intent its own launch produced.
            String opened = shadowOf(app).getNextStartedActivity().getComponent().getClassName();
            // Indices 0, 1, 4 and 7 are lottery records, points, comments and invites, which need
            // an account. Settings, about, collections and history open even when logged out.
            boolean needsLogin = i < 2 || i == 4 || i == 7;
            assertEquals(needsLogin ? UserLoginSimActivity.class.getName() : loggedIn[i].getName(), opened);
        }
        logIn();
        for (int i = 0; i < codes.length; i++) {
            UserMuneJumpType.launchUserMineActivity(host, codes[i]);
            assertEquals(loggedIn[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
