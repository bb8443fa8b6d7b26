/*
 * Launches the app from its launcher intent with the content server running and saves a numbered
 * PNG of every screen and dialog it passes through on the way to the main screen. start() builds
 * each started activity, lets its clock run, accepts any dialogs, takes a snapshot, then polls for
 * the next intent the app starts. run() advances the main looper in small steps so replies
 * arriving on other threads get delivered. snap() measures and draws a view at a fixed size, and
 * the shared count field numbers the files so that a sorted listing follows the order the screens
 * appeared in.
 */
package com.torvevo.xuyong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tj.tjbase.TJBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.server.ContentServer;

/**
 * The start command (README "Start"; not part of the test run, its name ends in neither Test nor
 * Tests): starts the content server stand-in on the port of the app's settings
 * (R.integer.xuyong_server_port), launches the launcher activity under Robolectric as its host,
 * accepts the privacy dialog as a user would, follows the screens it starts until the main
 * screen, and writes a PNG of each screen (and dialog) it shows to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreens {
    /**
     * Every snapshot is measured, laid out and drawn at exactly WIDTH by HEIGHT pixels, whatever
     * the view's real window size is.
     */
    private static final int WIDTH = 480;
    private static final int HEIGHT = 800;
    private final File dir = new File("target/screens");
    /**
     * Incremented before each file is written, so the first image is "01-<name>.png" and file
     * names sort in the order taken.
     */
    private int count;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device has an Android ID; the host gives this one, the server keys the tab columns by it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "start-screens");
        // The server is started before any activity exists, so the app's first requests already
        // find it; the port is read from the same resource the app uses.
        ContentServer server = ContentServer.start(app.getResources().getInteger(R.integer.xuyong_server_port),
                new File(ContentServer.DEFAULT_DATA_DIR));
        try {
            // FileOutputStream in snap() fails if the folder is missing, so it is created first.
            dir.mkdirs();
            System.out.println("content server: " + server.baseUrl() + " (app host " + TJBase.getInstance().getHost() + ")");
            // If the package has no launcher activity this is null and the loop body never runs.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // At most five screens are followed, which bounds the run even if the app keeps
            // starting new activities.
            for (int screens = 0; intent != null && screens < 5; screens++) {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // setup() runs create, start and resume; visible() attaches the window so the
                // decor view has content to draw.
                Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
                // Two seconds of app clock pass before looking for dialogs, so fragments shown
                // after async work have time to appear.
                run(2);
                // Dialogs are handled before the activity is photographed, so the screen image
                // shows the state after acceptance.
                acceptDialogs(activity);
                snap(activity.getWindow().getDecorView(), cls.getSimpleName());
                intent = null;
                // Polls for up to ten seconds of app clock; getNextStartedActivity removes the
                // intent it returns, so each start is seen only once.
                for (int second = 0; second < 10 && intent == null; second++) {
                    run(1);
                    intent = shadowOf(app).getNextStartedActivity();
                }
                // When nothing else was started, this screen is treated as the last one; it gets
                // three more seconds to load and a second "-loaded" snapshot.
                if (intent == null || intent.getComponent() == null) {
                    run(3);
                    snap(activity.getWindow().getDecorView(), cls.getSimpleName() + "-loaded");
                }
            }
        } finally {
            // Runs even when a screen throws, so the server's port is freed.
            server.stop();
        }
    }

    /** Lets the app run for that many seconds of its clock (network answers included). */
    private static void run(int seconds) throws InterruptedException {
        // Each second is split into ten 100 ms looper steps with a 20 ms real sleep after each, so
        // that background threads can post results between steps. For example, run(2) advances the
        // looper clock by 2 s in 20 steps and takes about 0.4 s of wall time.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Photographs each dialog on show and presses its OK button (the privacy terms). */
    private void acceptDialogs(Activity activity) throws Exception {
        // Only activities with a support fragment manager are searched; plain Dialogs that are not
        // held by a DialogFragment are never found.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                // The dialog is photographed before its button is pressed, so the image shows it
                // open.
                snap(dialog.getWindow().getDecorView(), fragment.getClass().getSimpleName());
                // A dialog without an R.id.tv_ok view is photographed but left open.
                View ok = dialog.findViewById(R.id.tv_ok);
                if (ok != null) {
                    ok.performClick();
                    run(2);
                }
            }
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap after forcing an exact measure and a layout at
     * WIDTH by HEIGHT. It writes the bitmap as PNG under dir, named with the next count and the
     * given name, and prints the path.
     */
    private void snap(View view, String name) throws Exception {
        view.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, WIDTH, HEIGHT);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", ++count, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
    }
}
