package com.torvevo.xuyong.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.tj.tjbase.TestEnv;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.handler.OpenHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        TestEnv.tearDown();
    }

    @Test
    public void weChatShareNeedsTheAppAndEndsTheScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Content content = new Content();
        content.setTitle("标题");
        content.setShareUrl("http://example.invalid/s/1");
        OpenHandler.openShareDialog(host, content, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();

        share.findViewById(R.id.share_weixin).performClick();
        assertEquals("未安装微信应用，无法使用该功能", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(share.getPackageManager()).installPackage(weChat);
        share.findViewById(R.id.share_weixin).performClick();
        assertTrue(share.isFinishing()); // the share stand-in fails, and every outcome closes
    }
}
