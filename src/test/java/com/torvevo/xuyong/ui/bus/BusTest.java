/*
 * Walks the bus screens the way a user would. Each test selects a tab of BusMainActivity, clicks
 * its search view, and then builds by hand whatever activity the app started, passing the app's
 * own intent. Lists fill from the server asynchronously, so list() polls until the expected row
 * count has been laid out. The transfer test returns the station picker's result to the main
 * screen by hand, because Robolectric does not pass results between separately built activities.
 */
package com.torvevo.xuyong.ui.bus;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestEnv;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.bus.fragment.BusChangeFragment;
import com.torvevo.xuyong.ui.bus.fragment.BusLineFragment;
import com.torvevo.xuyong.ui.bus.fragment.BusStationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The bus lookups (BusMainActivity: lines, stations, transfers) over the stand-in's seeded lines. */
@RunWith(RobolectricTestRunner.class)
public class BusTest {
    /**
     * Rebuilt in setUp for every test, after the environment and skin are in place.
     */
    private BusMainActivity main;

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
        // Runs before buildActivity, so the font type and skin are already set when the activity's
        // onCreate runs.
        TJBase.getInstance().withFontType("default").initSkin(null);
        main = Robolectric.buildActivity(BusMainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    /**
     * Takes the intent the from activity started and checks its target class. It then builds that
     * activity with the same intent so the extras arrive. If nothing was started, getComponent()
     * is called on null and the test fails there.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** xUtils drops an @Event click within 300 ms of the last one. */
    private static void click(View view) throws InterruptedException {
        // The 350 ms wait leaves 50 ms of margin over the 300 ms window.
        Thread.sleep(350);
        view.performClick();
    }

    private View tab(int position, Class<? extends Fragment> type, int id) {
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(position).select();
        // Selecting a tab commits the fragment change on the main looper; idling runs it so the
        // fragment and its view exist before the search below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // Returns the view from the first fragment of that class; the same id can exist in
                // several tab fragments, so the class is what picks the tab.
                return f.getView().findViewById(id);
            }
        }
        // Reached when the selected tab's fragment is not among the manager's fragments.
        throw new AssertionError("no tab " + position);
    }

    private static RecyclerView list(Activity a, int count) throws Exception {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The adapter must hold exactly count items and a layout must have finished, so getChildAt
        // indexes refer to laid-out rows of the final data.
        waitFor(() -> rv.getAdapter().getItemCount() == count && !rv.isLayoutRequested() && rv.getChildCount() > 0); // the rows that fit
        return rv;
    }

    private static String text(View v, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void lineSearchOpensTheLinesStops() throws Exception {
        click(tab(0, BusLineFragment.class, R.id.tv_bus_search));
        BusLineListActivity lines = next(main, BusLineListActivity.class);
        list(lines, 6); // three lines, both ways
        ((EditText) lines.findViewById(R.id.line_edit)).setText("2");
        RecyclerView found = list(lines, 2);
        assertEquals("叙永中学 → 工业园", text(found.getChildAt(0), R.id.tv_line_way));
        found.getChildAt(0).performClick();
        BusLineDetailActivity detail = next(lines, BusLineDetailActivity.class);
        RecyclerView stops = list(detail, 4);
        assertEquals("2. 县政府", text(stops.getChildAt(1), R.id.tv_station_name));
        assertEquals("06:45", text(detail.getWindow().getDecorView(), R.id.tv_start_time));
        click(detail.findViewById(R.id.userHeaderBackIcon)); // @Event(2131365008)
        // The back arrow only calls finish(), so isFinishing() is the visible effect.
        assertTrue(detail.isFinishing());
        click(lines.findViewById(R.id.cancle)); // @Event(2131362139)
        assertTrue(lines.isFinishing());
    }

    @Test
    public void stationSearchShowsTheLinesThroughIt() throws Exception {
        click(tab(1, BusStationFragment.class, R.id.tv_bus_search));
        BusStationListActivity stations = next(main, BusStationListActivity.class);
        ((EditText) stations.findViewById(R.id.line_edit)).setText("县政");
        // The search text matches a single station, and tapping it opens the lines through it.
        list(stations, 1).getChildAt(0).performClick();
        BusStationLineListActivity through = next(stations, BusStationLineListActivity.class);
        RecyclerView lines = list(through, 4); // lines 1 and 2, both ways
        assertEquals("-总共4条线路", text(through.getWindow().getDecorView(), R.id.numer));
        lines.getChildAt(2).performClick(); // 2路 叙永中学 → 工业园
        RecyclerView stops = list(next(through, BusStationDetailActivity.class), 4);
        assertEquals("4. 工业园", text(stops.getChildAt(3), R.id.tv_station_name));
    }

    /**
     * Opens the picker for the start or end field, chooses the single station that matches word,
     * and delivers the picker's result back to main. The intent is peeked before next() because
     * next() removes it from the queue and receiveResult needs it.
     */
    private void pick(int id, String word) throws Exception {
        click(tab(2, BusChangeFragment.class, id));
        Intent pickIntent = shadowOf(main).peekNextStartedActivityForResult().intent;
        BusStationListActivity picker = next(main, BusStationListActivity.class);
        // The picker sees main as its caller, as it would when started for a result.
        shadowOf(picker).setCallingActivity(new ComponentName(main, BusMainActivity.class));
        ((EditText) picker.findViewById(R.id.line_edit)).setText(word);
        list(picker, 1).getChildAt(0).performClick();
        // Tapping a row sets the result and finishes the picker.
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void transferSearchFindsARouteWithOneChange() throws Exception {
        // Called only to show the transfer tab; the returned view is not used.
        tab(2, BusChangeFragment.class, R.id.tv_start_station);
        View search = main.findViewById(R.id.bus_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.performClick(); // no stations chosen yet
        assertEquals("请选择起点和终点", ShadowToast.getTextOfLatestToast());
        // The empty search must start nothing; the toast is the only effect.
        assertNull(shadowOf(main).getNextStartedActivity());

        pick(R.id.tv_start_station, "汽车站");
        pick(R.id.tv_end_station, "工业园");
        // Both station fields are now filled by the results delivered in pick().
        search.performClick();
        BusChangeSearchActivity routes = next(main, BusChangeSearchActivity.class);
        RecyclerView found = list(routes, 1);
        assertEquals("1路 → 2路", text(found.getChildAt(0), R.id.tv_line_code));
        assertEquals("共5站 · 换乘1次", text(found.getChildAt(0), R.id.tv_line_way));
        found.getChildAt(0).performClick();
        BusChangeLineDetailActivity steps = next(routes, BusChangeLineDetailActivity.class);
        // The route detail has 11 rows, and the two checked rows are at positions 2 and 4.
        RecyclerView rows = list(steps, 11);
        assertEquals("在汽车站上车，乘坐1路（东城广场方向），经过3站", text(rows.getChildAt(2), R.id.tv_step_text));
        assertEquals("在县政府下车，同站换乘", text(rows.getChildAt(4), R.id.tv_step_text));
    }
}
