/*
 * Checks the section fragment for column 20 and the column screens that taps open. Lists fill
 * asynchronously from the server, so every read goes through TestEnv.waitFor. Each check lays out
 * the RecyclerView at a fixed tall size first, so that all loaded rows exist as children. Started
 * intents are read from the Robolectric shadows and built by hand into the next activity.
 */
package com.torvevo.xuyong.ui.composite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TestEnv;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.ui.news.NewsRainbowPagingListFragment;
import com.tj.tjbase.rainbow.bean.RainbowBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The "政企" tab (MultipleThreeColumnFragment, column 20 of the stand-in): its sections of
 * subcolumns, a subcolumn's screen (MultipleColumnListActivity) with its own subcolumns and
 * contents, and the screens that their taps open.
 */
@RunWith(RobolectricTestRunner.class)
public class MultipleColumnTest {

    @Before
    public void setUp() throws Exception {
        // The device's Android ID is set before TestEnv.setUp, so it is in place when the
        // environment comes up.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        TestEnv.setUp();
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    @Test
    public void columnItemOpensItsContentsAndARowOpensItsScreen() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MultipleThreeColumnFragment.newInstance(20)).commitNow();
        RecyclerView sections = host.findViewById(R.id.loadmore_recycler_view);
        // Waits for exactly two section names; the rows come from the server.
        TestEnv.waitFor(() -> texts(sections, R.id.section_column_name).size() == 2);
        assertEquals(list("政务公开", "企业风采"), texts(sections, R.id.section_column_name));

        GridView grid = sections.getChildAt(0).findViewById(R.id.column_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Taps position 0 with a null view, so the grid's item listener must work from the
        // position alone.
        grid.performItemClick(null, 0, 0);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(MultipleColumnListActivity.class.getName(), opened.getComponent().getClassName());

        MultipleColumnListActivity screen = Robolectric.buildActivity(MultipleColumnListActivity.class, opened).setup().get();
        assertEquals("政策解读", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.loadmore_recycler_view);
        // Content shows up as two kinds of rows, so the wait counts news titles and gallery titles
        // together: 2 + 1 = 3.
        TestEnv.waitFor(() -> texts(list, R.id.news_title).size() + texts(list, R.id.gallery_item_title).size() == 3);
        assertEquals(list("一图读懂县政府工作报告", "小微企业减税降费政策问答"), texts(list, R.id.news_title));
        assertEquals(list("图解：新建政务服务中心办事流程"), texts(list, R.id.gallery_item_title));
        // the focus content heads the list; the subcolumns fill the grid over it
        assertEquals("一图读懂县政府工作报告", ((TextView) screen.findViewById(R.id.ad_title)).getText().toString());
        GridView subcolumns = screen.findViewById(R.id.column_grid);
        assertEquals(View.VISIBLE, subcolumns.getVisibility());
        assertEquals(2, subcolumns.getAdapter().getCount());

        row(list, "小微企业减税降费政策问答").performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.torvevo.xuyong.ui.news.NewsDetailTemplateActivity", detail.getComponent().getClassName());
        // The tapped row's content id travels in the "Id" extra.
        assertEquals(5302, detail.getIntExtra("Id", 0));

        // Position 1 is the second subcolumn, whose Column travels in the "column" extra.
        subcolumns.performItemClick(null, 1, 1);
        Intent more = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.torvevo.xuyong.ui.composite.MultipleContentListActivity", more.getComponent().getClassName());
        assertEquals("图解政策", ((Column) more.getSerializableExtra("column")).getName());

        // the subcolumn's contents screen: its name on the toolbar, its contents paged from the stand-in
        MultipleContentListActivity contents = Robolectric.buildActivity(MultipleContentListActivity.class, more).setup().get();
        assertEquals("图解政策", ((TextView) contents.findViewById(R.id.tjbase_toolbar_title)).getText().toString());
        // The contents list is a fragment in column_fragment_container, and its data is read from
        // the fragment instead of from views.
        NewsRainbowPagingListFragment page = (NewsRainbowPagingListFragment) contents.getSupportFragmentManager().findFragmentById(R.id.column_fragment_container);
        TestEnv.waitFor(() -> page.getViewListData().size() == 1);
        assertEquals("图解：新建政务服务中心办事流程", ((RainbowBean) page.getViewListData().get(0)).getTitle());
    }

    /** A subcolumn without subcolumns or contents: no grid, no banner, an empty list. */
    @Test
    public void columnWithoutChildrenHidesItsGrid() throws Exception {
        // The Column is built by hand with id 24, so this screen starts without the sections
        // screen.
        Column column = new Column();
        column.setId(24);
        column.setName("办事指南");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultipleColumnListActivity.class).putExtra("column", column);
        MultipleColumnListActivity screen = Robolectric.buildActivity(MultipleColumnListActivity.class, intent).setup().get();
        GridView grid = screen.findViewById(R.id.column_grid);
        RecyclerView list = screen.findViewById(R.id.loadmore_recycler_view);
        TestEnv.waitFor(() -> {
            // The list is laid out again on each poll, because top_img_view may only exist once a
            // header row has been created.
            layout(list);
            View top = screen.findViewById(R.id.top_img_view);
            return grid.getVisibility() == View.GONE && top != null && top.getVisibility() == View.GONE;
        });
        assertEquals(0, texts(list, R.id.news_title).size());
    }

    /**
     * 4000 pixels of height let RecyclerView create a child for every loaded row, not only the
     * ones a phone-sized screen would fit.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    /** The texts of the views with that id in the list's rows, top to bottom. */
    private static List<String> texts(RecyclerView view, int id) {
        layout(view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            View found = view.getChildAt(i).findViewById(id);
            // isShown() skips rows whose view with that id is hidden, so rows of another kind that
            // carry the same id are not counted.
            if (found instanceof TextView && found.isShown()) {
                texts.add(((TextView) found).getText().toString());
            }
        }
        return texts;
    }

    private static View row(RecyclerView view, String title) {
        layout(view);
        for (int i = 0; i < view.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) view.getChildAt(i);
            TextView text = row.findViewById(R.id.news_title);
            // contentEquals compares with the CharSequence as shown, whatever its concrete class.
            if (text != null && title.contentEquals(text.getText())) {
                return row;
            }
        }
        // The test fails here when no laid-out row has a news_title with that text.
        throw new AssertionError("no row " + title);
    }

    /**
     * Builds an ArrayList so that assertEquals compares it element by element with the list from
     * texts().
     */
    private static List<String> list(String... items) {
        List<String> list = new ArrayList<>();
        java.util.Collections.addAll(list, items);
        return list;
    }
}
