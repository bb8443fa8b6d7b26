package com.tj.tjvote;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;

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

    @Test
    public void choosingAnOptionAndSubmittingCountsTheVote() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TJVoteProviderImplWrap.getInstance().launchVoteDetail(host, 1, 0, false);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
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
