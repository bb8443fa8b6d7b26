/*
 * Opens the share screen as a feed row does, through OpenHandler.openShareDialog with a NEWS
 * content, then taps the WeChat target twice: first with no app installed, then after registering
 * its package with the shadow package manager. A successful share finishes the screen and shows
 * the points toast, and the member's points page then shows the new total with the share as its
 * first entry. tearDown clears the logged-in user before resetting TestEnv.
 */
package com.torvevo.xuyong.ui.share;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjuser.UserIntegralActivity;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.base.App;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.handler.OpenHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The share screen, opened from a feed row's share button through OpenHandler. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
    }

    @After
    public void tearDown() {
        User.getInstance().clearUserInfo();
        TestEnv.tearDown();
    }

    /** WeChat needs its app; with it the share succeeds, earns the member its points (the points toast) and 我的积分 lists them. */
    @Test
    public void weChatShareNeedsTheAppThenEarnsPoints() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).initSDKPrivacy(); // the platforms' keys, as the start sets them once the terms are accepted
        User.getInstance().setIsLogined(true);
        User.getInstance().setUserId(1); // 120 points
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Content content = new Content();
        content.setId(101);
        content.setTypeContent(TypeContent.NEWS);
        content.setTitle("标题");
        content.setShareUrl("http://example.invalid/s/1");
        // OpenHandler starts ShareActivity from the host, and the test builds that screen from the
        // started intent.
        OpenHandler.openShareDialog(host, content, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();

        share.findViewById(R.id.share_weixin).performClick();
        assertEquals("未安装微信应用，无法使用该功能", ShadowToast.getTextOfLatestToast());
        // Without the package the share screen stays open and only the toast is shown.
        assertFalse(share.isFinishing());

        // A PackageInfo with just the package name is enough for the installed-app check to pass.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(share.getPackageManager()).installPackage(weChat);
        share.findViewById(R.id.share_weixin).performClick();
        assertTrue(share.isFinishing());
        // The points toast has its own view and appears only after the award comes back, so the
        // wait polls for both.
        waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        assertEquals("+2 积分", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tjbase_toast_points)).getText().toString());

        TJUserProviderImplWrap.getInstance().launchMyIntegral(host);
        UserIntegralActivity points = Robolectric.buildActivity(UserIntegralActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView total = points.findViewById(R.id.integral_score);
        // 120 starting points plus the 2 earned by the share gives 122.
        waitFor(() -> "122".contentEquals(total.getText()));
        RecyclerView rows = ((SmartRefreshView) points.findViewById(R.id.srv_refresh)).getRecyclerView();
        // Raw ints passed as MeasureSpecs carry mode 0, UNSPECIFIED; the layout pass that follows
        // gives the list child rows to read.
        rows.measure(480, 4000);
        rows.layout(0, 0, 480, 4000);
        assertEquals("分享内容：标题", ((TextView) rows.getChildAt(0).findViewById(R.id.integral_content)).getText().toString());
    }
}
