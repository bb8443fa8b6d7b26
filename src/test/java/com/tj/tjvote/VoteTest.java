package com.tj.tjvote;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class VoteTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
        User user = User.getInstance();
        user.clearUserInfo();
        user.setIsLogined(true);
        user.setUserId(1);
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    /** The services entry 投票 lists the ballots (under way); a row opens its detail, where a vote is counted. */
    @Test
    public void choosingAnOptionAndSubmittingCountsTheVote() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OpenServiceUtils.getInstance().openDetail(host, new Gson().fromJson(
                TestEnv.server.store().first("services", o -> "020103".equals(o.get("enctype").getAsString())), ServiceDetail.class));
        VoteListActivity list = Robolectric.buildActivity(VoteListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rows = ((SmartRefreshView) list.findViewById(R.id.srv_refresh)).getRecyclerView();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        View row = rows.getChildAt(0);
        assertEquals("叙永县最美乡村评选投票", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("正在进行", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        row.performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent intent = shadowOf(list).getNextStartedActivity();
        VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class, intent).setup().get();
        LinearLayout options = detail.findViewById(R.id.ll_vote_options);
        waitFor(() -> options.getChildCount() == 3);
        TextView total = detail.findViewById(R.id.tv_vote_total);
        assertEquals("共1票", total.getText().toString());
        ((CheckBox) options.getChildAt(1)).setChecked(true);
        ((CheckBox) options.getChildAt(0)).setChecked(true); // single choice: 江门镇 is let go
        detail.findViewById(R.id.tv_vote_submit).performClick();
        waitFor(() -> "共2票".equals(total.getText().toString()));
        CheckBox first = (CheckBox) options.getChildAt(0);
        assertEquals("水尾镇  1票  50%", first.getText().toString());
        assertFalse(first.isEnabled()); // one vote per member
        assertEquals(1, TestEnv.server.store().count("ballotVotes",
                o -> o.get("memberId").getAsInt() == 1 && o.get("itemId").getAsInt() == 11));
    }
}
