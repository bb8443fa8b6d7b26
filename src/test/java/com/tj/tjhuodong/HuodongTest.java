/*
 * Drives the activity module screen by screen in Robolectric against the TestEnv server and its
 * store. Screens covered are the list and detail, sign-up with an SMS code, uploading a work with
 * a place picker, the entry list with sorting, search and voting, the entry detail's vote count,
 * and a member's works with their audit state. setUp starts TestEnv, sets font and skin, logs in
 * member 1 and builds a bare host activity; tearDown shuts TestEnv down. A screen is opened by a
 * launch from the host or a click on an earlier screen; next() then waits for the started intent
 * and builds that activity from it. list() forces a layout pass so rows can be read. The counts
 * and titles checked depend on the data the store starts with.
 */
package com.tj.tjhuodong;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjuser.TJUserProvider;
import com.tj.tjhuodong.bean.ApplyFormListItem;
import com.tj.tjuser.UserHuodongActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HuodongTest {
    /**
     * Bare activity used as the launch context; next(host, ...) reads the activities it started.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
        // Font type and skin are set after TestEnv.setUp and before any screen inflates.
        TJBase.getInstance().withFontType("default").initSkin(null);
        // Member 1 is logged in before any screen is built, so every request from these screens
        // carries that member; myEntriesShowTheirAuditState switches to member 2.
        login(1);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    /**
     * Clears the user first so nothing from an earlier login survives, then sets the login flag,
     * id, name and phone. The phone is the one the sign-up test later expects in the stored
     * applyMembers row.
     */
    private static void login(int id) {
        User user = User.getInstance();
        user.clearUserInfo();
        user.setIsLogined(true);
        user.setUserId(id);
        user.setUsername("李明");
        user.setPhone("13800138000");
    }

    /**
     * Waits because a launch may only happen after navigation or a server reply.
     * getNextStartedActivity then takes the intent off the queue, so a later call sees the next
     * launch. The activity is built from that intent so its extras reach it, and the class check
     * fails the test if a different screen opened.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens the detail of activity 1 from host and waits until the title from the server is shown,
     * so callers can read any field filled from that response.
     */
    private HuodongDetailActivity detail() throws Exception {
        TJHuodongProviderImplWrap.getInstance().launchHuodongDetailActivity(host, 1, 0);
        HuodongDetailActivity detail = next(host, HuodongDetailActivity.class);
        TextView title = detail.findViewById(R.id.title_huodongdetail);
        waitFor(() -> "春季摄影作品征集".contentEquals(title.getText()));
        return detail;
    }

    /**
     * SmartRefreshView wraps the RecyclerView. An exact 480 by 4000 measure and layout makes the
     * RecyclerView bind and place its rows, so findViewHolderForAdapterPosition returns holders.
     * Without this pass it returns null. The helper is called again after each load so new data
     * gets laid out.
     */
    private static RecyclerView list(View root, int id) {
        RecyclerView rv = ((SmartRefreshView) root.findViewById(id)).getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    /** The view with the id inside the list row at position. */
    private static <V extends View> V inRow(RecyclerView rv, int position, int id) {
        // Throws if the row at position has not been laid out, so call list() first.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Fills the single-line text field of the form row at position.
     */
    private static void type(RecyclerView rv, int position, String text) {
        ((EditText) inRow(rv, position, R.id.edt_single_content)).setText(text);
    }

    /**
     * Reads the collection as it is stored now, so calls made after a submit see what the screen
     * sent.
     */
    private static List<JsonObject> rows(String collection) {
        return TestEnv.server.store().all(collection);
    }

    /** Activities of one's own under way, not started and over: each row's state label matches its detail's badge. */
    @Test
    public void listThenDetailFromServer() throws Exception {
        // Start and end times for an ongoing, an upcoming and an ended activity, each with the
        // state label its row must show; the far-off years keep the states true whenever the test
        // runs.
        String[][] own = {{"2024-01-01 00:00:00", "2099-01-01 00:00:00", "正在进行"}, {"2098-01-01 00:00:00", "2099-01-01 00:00:00", "即将开始"},
                {"2020-01-01 00:00:00", "2020-01-02 00:00:00", "已结束"}};
        // Detail badges in the same order as own, so badges[i] is the badge expected for own[i].
        int[] badges = {R.id.icon_huodongdetail_ongoing, R.id.icon_huodongdetail_on, R.id.icon_huodongdetail_over};
        for (int i = 0; i < own.length; i++) {
            // Each new activity copies the first stored activity, so it has every field, and gets
            // ids 11, 12 and 13.
            JsonObject a = rows("activities").get(0).deepCopy();
            a.addProperty("id", 11 + i);
            // Publish times run 2030-01-03, 02, 01 for i = 0, 1, 2, so a newest-first list places
            // own[i] at row i.
            a.addProperty("publishTime", "2030-01-0" + (3 - i) + " 00:00:00");
            a.addProperty("startTime", own[i][0]);
            a.addProperty("endTime", own[i][1]);
            TestEnv.server.store().insert("activities", a);
        }
        TJHuodongProviderImplWrap.getInstance().launchHuodongHomeActivity(host);
        HuodongHomeActivity home = next(host, HuodongHomeActivity.class);
        // Five rows: the three inserted above plus two the store already holds.
        waitFor(() -> list(home.getWindow().getDecorView(), R.id.srv_refresh).getAdapter().getItemCount() == 5);
        for (int i = 0; i < own.length; i++) {
            View row = list(home.getWindow().getDecorView(), R.id.srv_refresh).findViewHolderForAdapterPosition(i).itemView;
            assertEquals(own[i][2], ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
            row.performClick();
            HuodongDetailActivity opened = next(home, HuodongDetailActivity.class);
            // Copied into a local so the lambda gets an effectively final value.
            int badge = badges[i];
            waitFor(() -> opened.findViewById(badge).getVisibility() == View.VISIBLE);
        }
        HuodongDetailActivity detail = detail();
        // One participant comes from the sign-up already stored for activity 1.
        assertEquals("已有1人参加", ((TextView) detail.findViewById(R.id.count_huodongdetail)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.icon_huodongdetail_ongoing).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.button_joinlist).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_backer).getVisibility());
    }

    /** 报名 from the detail: a required field missing is refused; the sign-up kept is listed in my activities, whose row opens it. */
    @Test
    public void signUpWithSmsCodeAfterRequiredFieldIsRefused() throws Exception {
        HuodongDetailActivity detail = detail();
        detail.findViewById(R.id.button_signuphuodong).performClick();
        HuodongSignActivity sign = next(detail, HuodongSignActivity.class);
        waitFor(() -> list(sign.getWindow().getDecorView(), R.id.srl_refresh).getAdapter().getItemCount() == 4);
        RecyclerView rv = list(sign.getWindow().getDecorView(), R.id.srl_refresh);
        // The countdown button asks the server for a code, which appears as a row in authCodes.
        inRow(rv, 2, R.id.cv_countdown).performClick(); // name, phone, code, 工作单位
        waitFor(() -> !rows("authCodes").isEmpty());
        // The code is read from the store and typed into row 2, as a user would type the SMS code.
        type(rv, 2, rows("authCodes").get(0).get("code").getAsString());
        sign.findViewById(R.id.tv_upload).performClick();
        // The submit is refused with a toast because row 3, 工作单位, is still empty.
        assertEquals("工作单位必填", ShadowToast.getTextOfLatestToast());
        type(rv, 3, "叙永县文化馆");
        sign.findViewById(R.id.tv_upload).performClick();
        // Two rows: the one already stored plus this sign-up.
        waitFor(() -> rows("applyMembers").size() == 2);
        JsonObject signUp = rows("applyMembers").get(1);
        assertEquals(1, signUp.get("memberId").getAsInt());
        assertEquals("13800138000", signUp.get("phone").getAsString());
        assertTrue(rows("authCodes").isEmpty()); // the code is used up

        // The user module's my activities screen is reached through its ARouter provider.
        ARouter.getInstance().navigation(TJUserProvider.class).launchMyHuoDong(host); // my activities: the one signed up to
        UserHuodongActivity mine = next(host, UserHuodongActivity.class);
        waitFor(() -> list(mine.getWindow().getDecorView(), R.id.srv_refresh).getAdapter().getItemCount() == 1);
        View row = list(mine.getWindow().getDecorView(), R.id.srv_refresh).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("正在进行", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        row.performClick();
        TextView title = next(mine, HuodongDetailActivity.class).findViewById(R.id.title_huodongdetail);
        waitFor(() -> "春季摄影作品征集".contentEquals(title.getText()));
    }

    @Test
    public void uploadedWorkSendsThePickedPlace() throws Exception {
        // A sign-up of member 1 to activity 1 with checkStatus 1 is stored first, so the same
        // sign-up button now opens the upload screen instead of the form.
        JsonObject signUp = new JsonObject();
        signUp.addProperty("activityId", 1);
        signUp.addProperty("memberId", 1);
        signUp.addProperty("phone", "13800138000");
        signUp.addProperty("checkStatus", 1);
        TestEnv.server.store().insert("applyMembers", signUp);
        HuodongDetailActivity detail = detail();
        detail.findViewById(R.id.button_signuphuodong).performClick();
        HuodongUploadWorkActivity upload = next(detail, HuodongUploadWorkActivity.class);
        waitFor(() -> list(upload.getWindow().getDecorView(), R.id.srl_refresh).getAdapter().getItemCount() == 4);
        RecyclerView rv = list(upload.getWindow().getDecorView(), R.id.srl_refresh);
        // Rows 0 and 1 hold the title and the description; row 2 is the place picker.
        type(rv, 0, "丹山日出");
        type(rv, 1, "早起登山拍到的日出。");
        rv.findViewHolderForAdapterPosition(2).itemView.performClick(); // 拍摄地点: 丹山 by default
        Dialog picker = ShadowDialog.getLatestDialog();
        // The dialog's first ListView, in the depth-first order of find().
        ListView places = find(picker.getWindow().getDecorView(), ListView.class, null);
        places.performItemClick(places.getChildAt(2), 2, 2); // 春秋祠
        find(picker.getWindow().getDecorView(), Button.class, "确定").performClick();
        upload.findViewById(R.id.tv_upload).performClick();
        // Four rows: three already stored plus the new work, read at index 3.
        waitFor(() -> rows("applyForms").size() == 4);
        JsonObject form = rows("applyForms").get(3);
        assertEquals("丹山日出", form.get("title").getAsString());
        // The picked place travels inside the form's values as a quoted string.
        assertTrue(form.get("values").toString().contains("\"春秋祠\""));
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View root, Class<V> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return (V) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the adapter's data, not the row views, so it works before any layout. It assumes the
     * adapter is a BaseBinderAdapter holding ApplyFormListItem items.
     */
    private static String firstTitle(RecyclerView rv) {
        return ((ApplyFormListItem) ((com.chad.library.adapter.base.BaseBinderAdapter) rv.getAdapter()).getData().get(0)).getApplyFormTitle();
    }

    @Test
    public void entryListSortsSearchesAndVotes() throws Exception {
        HuodongDetailActivity detail = detail();
        detail.findViewById(R.id.button_joinlist).performClick();
        HuodongJoinlistActivity joinlist = next(detail, HuodongJoinlistActivity.class);
        View root = joinlist.getWindow().getDecorView();
        waitFor(() -> list(root, R.id.srv_list).getAdapter().getItemCount() == 2);
        assertEquals("画稿溪春水", firstTitle(list(root, R.id.srv_list))); // newest first
        // Switches the ranking to votes; the wait below checks the reordered list.
        joinlist.findViewById(R.id.huodong_joinlist_rank_hot).performClick();
        waitFor(() -> list(root, R.id.srv_list).getAdapter().getItemCount() == 2
                && "丹山晨雾".equals(firstTitle(list(root, R.id.srv_list)))); // 2 votes before 1
        EditText search = joinlist.findViewById(R.id.edt_search_content);
        search.setText("无此人");
        // Only the search editor action runs the search; setting the text alone does not.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list(root, R.id.srv_list).getAdapter().getItemCount() == 0);
        // Clearing the text brings the full list back with no editor action.
        search.setText("");
        waitFor(() -> list(root, R.id.srv_list).getAdapter().getItemCount() == 2);
        TextView submit = joinlist.findViewById(R.id.tv_submit);
        waitFor(() -> "提交投票(已选0票，剩余2票)".contentEquals(submit.getText())); // may vote, two at most
        RecyclerView rv = list(root, R.id.srv_list);
        // Selecting the entry in row 1 updates the counter text at once, with no wait.
        inRow(rv, 1, R.id.iv_things_multi_select).performClick();
        assertEquals("提交投票(已选1票，剩余1票)", submit.getText().toString());
        submit.performClick();
        // Three vote rows: two already stored plus this one. Its applyFormIds is "2", the id of
        // the selected entry.
        waitFor(() -> rows("applyFormVotes").size() == 3);
        assertEquals("2", rows("applyFormVotes").get(2).get("applyFormIds").getAsString());
        waitFor(() -> "今日已投票".contentEquals(submit.getText())); // one vote a day
    }

    @Test
    public void entryDetailShowsFieldsAndVotes() throws Exception {
        HuodongJoinItemDetail2Activity.launch(host, 1, 1);
        HuodongJoinItemDetail2Activity detail = next(host, HuodongJoinItemDetail2Activity.class);
        TextView votes = detail.findViewById(R.id.tv_vote_num);
        waitFor(() -> "2票".contentEquals(votes.getText()));
        assertEquals("丹山晨雾", ((TextView) detail.findViewById(R.id.tv_detail_title)).getText().toString());
        RecyclerView rv = detail.findViewById(R.id.rl_list);
        assertEquals(3, rv.getAdapter().getItemCount()); // 作品简介 header, two text rows
        detail.findViewById(R.id.tv_vote).performClick();
        waitFor(() -> "3票".contentEquals(votes.getText()));
        // After voting the vote button is hidden but still takes its space.
        waitFor(() -> detail.findViewById(R.id.tv_vote).getVisibility() == View.INVISIBLE);
        // A fresh screen reads the count from the server, which shows the vote was stored.
        HuodongJoinItemDetail2Activity.launch(host, 1, 1); // opened again: the count the server kept
        TextView kept = next(host, HuodongJoinItemDetail2Activity.class).findViewById(R.id.tv_vote_num);
        waitFor(() -> "3票".contentEquals(kept.getText()));
    }

    @Test
    public void myEntriesShowTheirAuditState() throws Exception {
        // Logs in member 2 instead of 1, so the list holds member 2's three works.
        login(2);
        TJHuodongProviderImplWrap.getInstance().launchHuodongWorkActivity(host);
        HuodongWorkActivity work = next(host, HuodongWorkActivity.class);
        View root = work.getWindow().getDecorView();
        waitFor(() -> list(root, R.id.srv_refresh).getAdapter().getItemCount() == 3);
        RecyclerView rv = list(root, R.id.srv_refresh);
        // Rows 0 and 1 show the two different audit states.
        assertEquals("等待审核", ((TextView) inRow(rv, 0, R.id.tv_audit_status)).getText().toString());
        assertEquals("审核通过", ((TextView) inRow(rv, 1, R.id.tv_audit_status)).getText().toString());
    }
}
