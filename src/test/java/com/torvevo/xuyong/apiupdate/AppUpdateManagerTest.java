/*
 * Tests AppUpdateManager.updateApp against the server that TestEnv brings up. With false as the
 * second argument and an activity, the check shows a dialog whose positive button opens the APK
 * link. With true, the application context and an installed versionCode of 2, only a toast
 * appears. Every test calls TestEnv.setUp itself, and tearDown resets the environment after each
 * one.
 */
package com.torvevo.xuyong.apiupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tj.tjbase.TestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateManagerTest {

    @After
    public void tearDown() {
        // Resets the environment that each test set up, so the next test starts without the last
        // one's server or state.
        TestEnv.tearDown();
    }

    /** The start's check finds the stand-in's newer version and offers it; updating opens its download. */
    @Test
    public void startCheckOffersNewerVersion() throws Exception {
        TestEnv.setUp();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The check answers asynchronously, so the dialog is awaited below instead of being read
        // at once.
        AppUpdateManager.getInstance().updateApp(activity, false);
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the button click posted, so the view intent has been started before
        // it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The link comes from the server's version data and opens through ACTION_VIEW, not an
        // in-app download.
        assertEquals("http://example.invalid/xuyong-1.1.0.apk", intent.getDataString());
    }

    /** From the settings page, an installed newest version is told so (no dialog). */
    @Test
    public void settingsCheckOnNewestVersionSaysSo() throws Exception {
        TestEnv.setUp();
        // Raises the installed versionCode to 2 so that, as the assertions require, the check
        // finds nothing newer to offer.
        android.content.pm.PackageInfo info = packageInfo();
        info.versionCode = 2;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // Passes the application, not an activity, so the result can only be shown as a toast.
        AppUpdateManager.getInstance().updateApp(org.robolectric.RuntimeEnvironment.getApplication(), true);
        TestEnv.waitFor(() -> "已是最新版本".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Proves that no dialog was created, not just that none is showing.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /**
     * Reads the package info of the app under test with flags 0, as a starting point for the
     * changed copy that gets installed.
     */
    private static android.content.pm.PackageInfo packageInfo() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
    }
}
