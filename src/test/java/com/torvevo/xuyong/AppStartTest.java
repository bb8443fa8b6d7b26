/*
 * Robolectric tests of the app's start. They check the configuration made by the application
 * class, the splash screen's privacy dialog and the main screen's tabs and feed. They also cover
 * column editing and the start API calls with their JSON parsers. setUp gives the device a fixed
 * ANDROID_ID. Most tests call TestEnv.setUp themselves, but appReadsHostFromSettings checks only
 * what App set up. The helpers lay views out at a fixed 480 by 800, search view trees for text and
 * turn xUtils callbacks into array slots the tests wait on.
 */
package com.torvevo.xuyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.customview.PrivacyDialog;
import com.tj.tjhuodong.HuodongDetailActivity;
import com.torvevo.xuyong.ui.basic.MainActivity;
import com.torvevo.xuyong.ui.splash.SplashActivity;
import com.torvevo.xuyong.view.MyViewPager;
import java.time.Duration;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.base.App;
import com.torvevo.xuyong.bean.ColumnBean;
import com.torvevo.xuyong.bean.Image;
import com.torvevo.xuyong.bean.NetColumnDataBean;
import com.torvevo.xuyong.ui.composite.ColumnEditActivity;
import com.torvevo.xuyong.ui.composite.adapter.MyColumnAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID gives code that reads the device id a known value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    /** The app class configures the base layer from its settings: the stand-in on 127.0.0.1. */
    @Test
    public void appReadsHostFromSettings() {
        // No TestEnv.setUp is called here, so these values come from the App class alone.
        assertTrue(app instanceof App);
        assertEquals("http://127.0.0.1:8089/", TJBase.getInstance().getHost());
        assertEquals("http://127.0.0.1:8089/json/", TJBase.getInstance().getJsonHost());
        assertEquals("xuyong", TJBase.getInstance().getNodeCode());
    }

    /** Editing columns (drag, add, save) keeps the new order for the next opening. */
    @Test
    public void columnEditKeepsNewOrder() throws Exception {
        TestEnv.setUp();
        ColumnEditActivity first = open();
        // Both lists load asynchronously: other must hold two columns, and my must hold the three
        // in this order, with the local media column last.
        TestEnv.waitFor(() -> names(first, R.id.rv_other).size() == 2
                && names(first, R.id.rv_my).equals(list("要闻", "视频", ColumnBean.LOCAL_COLUMN_MEDIA_NAME)));
        // The first tap on tv_edit enters edit mode; the second tap, after the changes, saves and
        // closes the screen.
        first.findViewById(R.id.tv_edit).performClick();
        RecyclerView my = first.findViewById(R.id.rv_my);
        ((MyColumnAdapter) my.getAdapter()).onMove(0, 1);
        RecyclerView other = first.findViewById(R.id.rv_other);
        // other has to be laid out before getChildAt returns its rows.
        layout(other);
        // Tapping the second other column moves it to the end of my columns: 电台 goes there and
        // only 图集 remains in other.
        other.getChildAt(1).performClick();
        first.findViewById(R.id.tv_edit).performClick();
        TestEnv.waitFor(first::isFinishing);

        // A new screen reads the saved columns back, so the wait checks the stored order and not
        // the first screen's state.
        ColumnEditActivity second = open();
        List<String> expected = list("视频", "要闻", ColumnBean.LOCAL_COLUMN_MEDIA_NAME, "电台");
        TestEnv.waitFor(() -> names(second, R.id.rv_my).equals(expected)
                && names(second, R.id.rv_other).equals(list("图集")));
    }

    /** The start's calls: system config saved for the theme; start pictures parsed with their links. */
    @Test
    public void startCallsReachTheirParsers() throws Exception {
        TestEnv.setUp();
        // Each slot gets the reply body, or an empty string on error, so the wait ends either way.
        final String[] answers = new String[2];
        Api.getSystemConfig(callback(answers, 0));
        Api.getStartAdForNode("xuyong", callback(answers, 1));
        TestEnv.waitFor(() -> answers[0] != null && answers[1] != null);
        // Parsing the system config sets the home theme that AppThemeManager then reports.
        JsonParser.parseSystemConfig(answers[0]);
        assertEquals("#D8261F", AppThemeManager.getInstance().getAppHomeTheme().getAppHomeHeadColour());
        List<Image> pictures = JsonParser.getImageAd(answers[1]);
        assertEquals(1, pictures.size());
        // Picture URLs are built on the server's base URL.
        assertTrue(pictures.get(0).getImgUrl().startsWith(TestEnv.server.baseUrl()));
        assertEquals("https://www.example.com/xuyong", pictures.get(0).getLinkUrl());
        // The start reply has no video ad, so getVideoAd returns null.
        assertNull(JsonParser.getVideoAd(answers[1]));

        final String[] saved = new String[1];
        Api.getListMemberSubscribe(callback(saved, 0));
        TestEnv.waitFor(() -> saved[0] != null);
        NetColumnDataBean columns = JsonParser.getSubscribeColumnData(saved[0]);
        // The subscribe reply parses as not edited, with two subscribed columns.
        assertFalse(columns.isEdit());
        assertEquals(2, columns.getNetSubscribeColumnList().size());
    }

    /** The launcher: privacy accepted, then the main screen (its push token kept) with its four tabs and the home column tabs from the server. */
    @Test
    public void startReachesMainWithColumnTabs() throws Exception {
        TestEnv.setUp();
        SplashActivity splash = launch();
        privacyDialog(splash).findViewById(R.id.tv_ok).performClick();
        // Accepting stores the consent flag under SP_PRIVACYY.
        assertTrue(SPUtils.getInstance().getBoolean("SP_PRIVACYY"));
        Intent main = null;
        // The loop polls up to 200 times; each time the main looper clock moves 100 ms, so splash
        // delays of up to 20 s of looper time can pass. The short real sleep gives background
        // threads time to post their work.
        for (int i = 0; i < 200 && main == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            main = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The main screen sends its push token; one record for node xuyong must appear in the
        // store.
        TestEnv.waitFor(() -> TestEnv.server.store().count("deviceTokens", o -> "xuyong".equals(o.get("nodeCode").getAsString())) == 1); // its push token
        assertEquals(4, ((MyViewPager) activity.findViewById(R.id.main_view_pager)).getAdapter().getCount());
        final TabLayout columns = activity.findViewById(R.id.column_tab_layout);
        // The column tabs come from the server, so the test waits for both before reading their
        // titles.
        TestEnv.waitFor(() -> columns.getTabCount() == 2);
        assertEquals("要闻", columns.getTabAt(0).getText().toString());
        assertEquals("视频", columns.getTabAt(1).getText().toString());

        // the feed's activity row: its state as the activity stands, and a tap opens the activity
        View decor = activity.getWindow().getDecorView();
        // Each poll lays the whole window out again, so feed rows loaded since the last poll exist
        // as children before the text search.
        TestEnv.waitFor(() -> {
            layout(decor);
            return withText(decor, "“我家乡的春天”摄影作品征集活动") != null;
        });
        View row = withText(decor, "“我家乡的春天”摄影作品征集活动");
        // The loop climbs from the matching text view to the item view directly under the
        // RecyclerView, which is the view the tap must reach.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue(withText(row, "正在进行") != null);
        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        HuodongDetailActivity detail = Robolectric.buildActivity(HuodongDetailActivity.class, opened).setup().get();
        // The detail title loads asynchronously, hence the wait.
        TestEnv.waitFor(() -> "春季摄影作品征集".contentEquals(((TextView) detail.findViewById(R.id.title_huodongdetail)).getText()));
    }

    private static View withText(View view, String text) {
        // The search is depth-first and returns the first match in child order, or null;
        // contentEquals compares the text as a CharSequence.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The loop condition checks for a ViewGroup on every pass, so a leaf view that does not
        // match returns null at once.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Refusing the privacy terms closes the app without starting anything or keeping consent. */
    @Test
    public void refusingPrivacyCloses() throws Exception {
        TestEnv.setUp();
        SplashActivity splash = launch();
        privacyDialog(splash).findViewById(R.id.tv_cancel).performClick();
        // Refusing finishes the splash; the next lines check that the consent flag is false and
        // that nothing was started.
        assertTrue(splash.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("SP_PRIVACYY"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private SplashActivity launch() {
        // Removing the consent flag makes the splash show the privacy dialog again.
        SPUtils.getInstance().remove("SP_PRIVACYY");
        // The package's launch intent must name SplashActivity, so the test starts the app the way
        // the launcher does.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    private static Dialog privacyDialog(SplashActivity splash) {
        // Idling lets the splash's dialog fragment attach before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : splash.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PrivacyDialog) {
                return ((PrivacyDialog) fragment).getDialog();
            }
        }
        throw new AssertionError("no privacy dialog");
    }

    private ColumnEditActivity open() {
        ColumnBean selected = new ColumnBean();
        selected.setColumnId(1);
        // The selectColumn extra carries a column with id 1.
        Intent intent = new Intent(app, ColumnEditActivity.class).putExtra("selectColumn", selected);
        ActivityController<ColumnEditActivity> controller = Robolectric.buildActivity(ColumnEditActivity.class, intent).setup();
        return controller.get();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static List<String> names(ColumnEditActivity activity, int id) {
        // Only rows that exist after the 480 by 800 layout are read, in display order.
        RecyclerView view = activity.findViewById(id);
        layout(view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            names.add(((TextView) view.getChildAt(i).findViewById(R.id.tv_column_name)).getText().toString());
        }
        return names;
    }

    private static List<String> list(String... items) {
        List<String> list = new ArrayList<>();
        java.util.Collections.addAll(list, items);
        return list;
    }

    /**
     * Each callback writes into its own slot; onCancelled and onFinished leave the slot untouched.
     */
    private static Callback.CommonCallback<String> callback(final String[] into, final int index) {
        return new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                into[index] = result;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                into[index] = "";
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
    }
}
