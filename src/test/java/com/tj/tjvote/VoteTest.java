/*
 * Robolectric tests for ballots. setUp marks the user as logged in as member 1. open starts the
 * ballot list the way the services page does, through OpenServiceUtils with the service whose
 * enctype is 020103. rows waits for the expected row count and lays the list out so that rows
 * exist as children. detail taps a row and waits for the detail's three option boxes. The list
 * text, the detail and the votes stored on the server are then checked.
 */
package com.tj.tjvote;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.torvevo.xuyong.ui.find.utils.OpenServiceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoteTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
        // The user is cleared and then set to logged in with id 1; the final vote count in the
        // voting test filters on memberId 1.
        User user = User.getInstance();
        user.clearUserInfo();
        user.setIsLogined(true);
        user.setUserId(1);
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    /** A ballot of one's own that is over: the list labels it 已结束, its detail offers no vote and the server refuses one; not yet started, it is refused as such. */
    @Test
    public void ballotOverIsClosedInItsDetail() throws Exception {
        // deepCopy leaves seed ballot 1 unchanged while the copy gets its own id, title and a time
        // window that has already ended.
        com.google.gson.JsonObject own = TestEnv.server.store().byId("ballots", 1).deepCopy();
        own.addProperty("id", 7);
        own.addProperty("title", "我的投票");
        own.addProperty("startTime", "2024-01-01 00:00:00");
        own.addProperty("endTime", "2024-02-20 00:00:00");
        TestEnv.server.store().insert("ballots", own);
        VoteListActivity list = open();
        // Two rows are expected: the seed ballot and the inserted one, with the inserted ballot in
        // row 0.
        RecyclerView rows = rows(list, 2);
        assertEquals("已结束", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
        LinearLayout options = detail(list, rows.getChildAt(0));
        TextView submit = options.getRootView().findViewById(R.id.tv_vote_submit);
        assertEquals("投票已结束", submit.getText().toString());
        assertFalse(submit.isEnabled());
        ((CheckBox) options.getChildAt(0)).setChecked(true);
        // performClick calls the click listener even on a disabled view, so the submit path still
        // runs and must answer with the ended toast.
        submit.performClick();
        waitFor(() -> "投票已结束".equals(ShadowToast.getTextOfLatestToast()));
        // Editing the stored ballot changes the server's next answer without reloading the screen,
        // so the next submit must be refused as not started.
        TestEnv.server.store().byId("ballots", 7).addProperty("startTime", "2099-01-01 00:00:00"); // not started yet
        Thread.sleep(300);
        submit.performClick();
        waitFor(() -> "投票未开始".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused submission may leave a stored vote for ballot 7.
        assertEquals(0, TestEnv.server.store().count("ballotVotes", o -> o.get("ballotId").getAsInt() == 7));
    }

    private VoteListActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OpenServiceUtils.getInstance().openDetail(host, new Gson().fromJson(
                TestEnv.server.store().first("services", o -> "020103".equals(o.get("enctype").getAsString())), ServiceDetail.class));
        // The list activity is built from the intent that openDetail started from the plain host.
        return Robolectric.buildActivity(VoteListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static RecyclerView rows(VoteListActivity list, int count) throws Exception {
        RecyclerView rows = ((SmartRefreshView) list.findViewById(R.id.srv_refresh)).getRecyclerView();
        // The wait is on the adapter count; views for rows exist only after the measure and the
        // 480 by 800 layout below.
        waitFor(() -> rows.getAdapter().getItemCount() == count);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        return rows;
    }

    /** Opens the row's detail; answers its options once shown. */
    private static LinearLayout detail(VoteListActivity list, View row) throws Exception {
        row.performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity on the
        // next line still returns it.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        LinearLayout options = detail.findViewById(R.id.ll_vote_options);
        // Three is the option count of the seed ballot, which the inserted copy shares.
        waitFor(() -> options.getChildCount() == 3);
        return options;
    }

    /** The services entry 投票 lists the ballots (under way); a row opens its detail, where a vote is counted. */
    @Test
    public void choosingAnOptionAndSubmittingCountsTheVote() throws Exception {
        VoteListActivity list = open();
        RecyclerView rows = rows(list, 1);
        View row = rows.getChildAt(0);
        assertEquals("叙永县最美乡村评选投票", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("正在进行", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        LinearLayout options = detail(list, row);
        View detail = options.getRootView();
        // Option text is name, votes and percentage: 0 of a total of 1 gives 0%.
        assertEquals("水尾镇  0票  0%", ((CheckBox) options.getChildAt(0)).getText().toString()); // each option its own votes
        TextView total = detail.findViewById(R.id.tv_vote_total);
        assertEquals("共1票", total.getText().toString());
        ((CheckBox) options.getChildAt(1)).setChecked(true);
        ((CheckBox) options.getChildAt(0)).setChecked(true); // single choice: 江门镇 is let go
        detail.findViewById(R.id.tv_vote_submit).performClick();
        // The total goes from 1 to 2 after the submit; 1 of 2 votes shows 50% on the first option.
        waitFor(() -> "共2票".equals(total.getText().toString()));
        CheckBox first = (CheckBox) options.getChildAt(0);
        assertEquals("水尾镇  1票  50%", first.getText().toString());
        // After a vote the options are disabled for the member.
        assertFalse(first.isEnabled()); // one vote per member
        // The stored vote must belong to member 1 and item 11, the option chosen.
        assertEquals(1, TestEnv.server.store().count("ballotVotes",
                o -> o.get("memberId").getAsInt() == 1 && o.get("itemId").getAsInt() == 11));
    }
}
