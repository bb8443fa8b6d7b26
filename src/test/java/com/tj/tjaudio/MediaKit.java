/*
 * Brings the app up as a real start would and gives the tests in this package their shared
 * helpers. setUp marks the privacy terms as accepted and launches SplashActivity from the launcher
 * intent. It then pumps the main looper until the splash has started the main screen and
 * ConfigKeep holds a node, and keeps that intent in main; videoTab builds MainActivity from it, so
 * setUp must come first. Host is a bare activity with one frame for a fragment; next, rows and tap
 * act on started activities and on lists backed by BaseBinderAdapter.
 */
package com.tj.tjaudio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lzx.starrysky.StarrySky;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.common.ConfigKeep;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.basic.MainActivity;
import com.torvevo.xuyong.ui.splash.SplashActivity;
import com.torvevo.xuyong.ui.video.fragment.VideoFragment;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

/** Set-up shared by the radio and TV tests: the app started as its launcher starts, a plain host activity. */
public final class MediaKit {
    /** The main screen that the start opened. */
    public static Intent main;

    private MediaKit() {
    }

    /** TestEnv.setUp, then the launcher with the privacy terms accepted before, which chooses the app's node. */
    public static Application setUp() throws Exception {
        Application app = TestEnv.setUp();
        TJBase.getInstance().withFontType("default");
        // Must be set before the splash is built, because the splash reads it on start.
        SPUtils.getInstance().put("SP_PRIVACYY", true);
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        main = null;
        // At most 200 rounds of 100 ms looper time plus a 10 ms real sleep. The loop ends when the
        // main intent and the node are both present; once found, main keeps the first intent and
        // later launches are not read. If the node never arrives, the loop simply runs out.
        for (int i = 0; i < 200 && (main == null || ConfigKeep.getNode() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            main = main != null ? main : shadowOf(app).getNextStartedActivity();
        }
        // Stops whatever the start set playing, so each test's isPlaying checks begin from a
        // stopped player.
        StarrySky.Companion.with().stopMusic();
        return app;
    }

    /** The main screen as the start opened it, on its 视听 tab with the column tab of that name chosen; that tab's page. */
    public static Fragment videoTab(String name) throws Exception {
        // visible() attaches the window, which the clicks and tab selection below need.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().visible().get();
        ((ViewGroup) screen.findViewById(R.id.main_bottom_tab_view)).getChildAt(2).performClick();
        View video = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoFragment).findFirst().get().getView();
        TabLayout tabs = video.findViewById(R.id.column_tab_layout);
        // Waits for all 5 column tabs to load. If no tab text equals name, nothing is selected and
        // the current page is returned.
        TestEnv.waitFor(() -> tabs.getTabCount() == 5);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        ViewPager pager = video.findViewById(R.id.column_view_pager);
        // Lets the tab selection move the pager before its current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    /** A plain activity holding one fragment, as the main screen's video tab does. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, because AppCompatActivity checks for an
            // AppCompat theme during onCreate.
            setTheme(com.torvevo.xuyong.R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            // The same fixed id that host uses as the container when it adds a fragment.
            frame.setId(0x7f7f0001);
            setContentView(frame);
        }
    }

    public static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().visible().get();
        if (fragment != null) {
            // commitNow adds the fragment synchronously, so its view exists when host returns; a
            // null fragment leaves the frame empty.
            host.getSupportFragmentManager().beginTransaction().add(0x7f7f0001, fragment).commitNow();
        }
        return host;
    }

    /** The activity that the last startActivity of from asked for, built and shown. */
    public static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A missing launch or a launch of another class fails with both the expected and the
        // actual intent in the message.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("not started: " + type.getSimpleName() + " (got " + intent + ")");
        }
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    public static List<Object> rows(RecyclerView list) {
        // Only works for lists whose adapter is a BaseBinderAdapter; any other adapter throws
        // ClassCastException.
        return ((BaseBinderAdapter) list.getAdapter()).getData();
    }

    /** Lays the list out and taps the row at position. */
    public static void tap(RecyclerView list, int position) {
        // An exact 800 × 5000 size gives the list enough room to lay out and create holders for
        // the rows the tests tap; a row beyond that height would have no holder, and the click
        // would throw.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(5000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
