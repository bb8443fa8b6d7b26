/*
 * Tests the report screen reached through the report provider wrap, launched from a bare activity
 * with a title, content id and content type. Commits go through the commit button, and the latest
 * toast is read as the screen's answer. One test walks the checks in order (reason, then
 * description, then success) and checks the stored contentReports record. The other covers the
 * refusals for a zero content id and for a missing login.
 */
package com.tj.tjreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Reporting a content from its screen: TJReportProviderImplWrap.launchReportActivity hands on to
 * the provider's launchIntegralShopHomeActivity (a shop name for the report screen; it opens it).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * The application whose shadow holds the intent the report wrap starts.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestEnv.setUp();
        User.getInstance().clearUserInfo();
    }

    @After
    public void tearDown() {
        User.getInstance().clearUserInfo();
        TestEnv.tearDown();
    }

    /** The report screen as a content screen opens it. */
    private ReportActivity open(int contentId, int contentType) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TJReportProviderImplWrap.getInstance().launchReportActivity(screen, "丹山景区迎来春季旅游高峰", contentId, contentType);
        // The report intent is read from the application's queue, and the screen is built from it
        // so the title and ids arrive as extras.
        return Robolectric.buildActivity(ReportActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
    }

    private static String commit(ReportActivity report) {
        report.findViewById(R.id.tv_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the latest toast; if a click shows none, an earlier toast comes back again.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void reportsAContentWithReasonsAndText() throws Exception {
        // Only the id and the login flag are set; the stored memberId comes from this id.
        User.getInstance().setUserId(1);
        User.getInstance().setIsLogined(true);
        ReportActivity report = open(102, 5);
        assertEquals("丹山景区迎来春季旅游高峰", ((TextView) report.findViewById(R.id.tv_content_title)).getText().toString());
        // With no reason picked, the reason check refuses first.
        assertEquals("请选择原因", commit(report));

        RecyclerView reasons = report.findViewById(R.id.recyclerview);
        reasons.getChildAt(0).performClick();
        reasons.getChildAt(3).performClick();
        // Taps rows 0, 3, 1, 1: the second tap on row 1 unchecks it, leaving rows 0 and 3 checked.
        // The stored reasons [1,4] are those positions plus one.
        reasons.getChildAt(1).performClick();
        reasons.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("√", ((TextView) reasons.getChildAt(3).findViewById(R.id.tv_opinion)).getText().toString());
        assertEquals("请填写原因描述", commit(report));

        ((EditText) report.findViewById(R.id.et_content)).setText(" 标题与正文不符 ");
        commit(report);
        // Submitting is asynchronous; the screen finishes only after the server accepted the
        // report.
        TestEnv.waitFor(report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = TestEnv.server.store().all("contentReports").get(0);
        assertEquals("[1,4]", stored.get("reasons").toString());
        assertEquals("标题与正文不符", stored.get("reasonExplain").getAsString());
        assertEquals(102, stored.get("contentId").getAsInt());
        assertEquals(1, stored.get("memberId").getAsInt());
    }

    @Test
    public void refusesWithoutContentOrLogin() throws Exception {
        // With content id 0 the screen finishes at once with the missing-parameter toast.
        ReportActivity missing = open(0, 5);
        assertTrue(missing.isFinishing());
        assertEquals("缺少必要参数", ShadowToast.getTextOfLatestToast());

        ReportActivity report = open(102, 5);
        ((RecyclerView) report.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        ((EditText) report.findViewById(R.id.et_content)).setText("虚假");
        // A reason and a description are filled, so only the login check is left to refuse the
        // commit.
        assertEquals("请先登录", commit(report));
        assertFalse(report.isFinishing());
        assertTrue(TestEnv.server.store().all("contentReports").isEmpty());
    }
}
