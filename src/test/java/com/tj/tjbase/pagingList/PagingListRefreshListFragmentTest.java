/*
 * Drives a small PagingListRefreshListFragment subclass inside a real FragmentActivity, against a
 * per-test ContentServer with a "testRows" method. The handler logs each page number it is asked
 * for and answers with an error once when failNext is set; otherwise it returns one page of the 25
 * rows. The fragment counts finished loads in notifyLoadListEnd. awaitLoads runs the main looper
 * until that count is reached, and pullUp triggers load-more the way a scroll would. The tests
 * follow the page numbers through a success, a failed load-more that is rolled back and asked
 * again, the short last page, a reload, and a failed first page whose error cover retries on tap.
 */
package com.tj.tjbase.pagingList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.ContentServer;
import stubs.server.Json;

/**
 * A paged screen as the app's list screens build it (a PagingListRefreshListFragment subclass),
 * loading its pages over HTTP from the content server stand-in, where a test method "testRows"
 * serves 25 rows in pages of 10 and fails once on demand.
 */
@RunWith(RobolectricTestRunner.class)
public class PagingListRefreshListFragmentTest {

    /**
     * 25 rows in pages of 10 give pages 0, 1 and 2, and the last holds only 5 rows, which is what
     * ends load-more.
     */
    private static final int ROWS = 25;

    private ContentServer server;
    /**
     * Synchronized, because the server thread adds to it while the test thread reads it.
     */
    private final List<Integer> askedPages = Collections.synchronizedList(new ArrayList<Integer>());
    /**
     * Volatile, because the test thread sets it while the server thread reads and clears it.
     */
    private volatile boolean failNext;
    private RowsFragment fragment;

    @Before
    public void setUp() throws Exception {
        // Started here rather than through ContentServerRule, and setUp below skips initDaoConfig.
        server = ContentServer.start(0, new File("stubs/server/data"));
        final List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < ROWS; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("title", "row " + i);
            rows.add(row);
        }
        server.register("testRows", request -> {
            // The page number is -1 when the client leaves pageNo out, and that would show in
            // askedPages.
            int pageNo = request.intParam("pageNo", -1);
            askedPages.add(pageNo);
            if (failNext) {
                failNext = false;
                // Cleared first, so only the next request fails; the error message is what the
                // screen toasts.
                return Json.error("server busy");
            }
            // Answers one page of rows for the asked pageNo and pageSize (10 when not sent); the
            // test's counts show page 2 holding the last five.
            return Json.ok("", Json.page(rows, pageNo, request.intParam("pageSize", 10), 0));
        });
        // initXUtils sets up the HTTP layer, and the host makes getRequestServerUrl point at this
        // server.
        TJBase.getInstance().init(RuntimeEnvironment.getApplication()).withSpFileName("test_sp")
                .withHost(server.baseUrl()).withJsonHost(server.jsonHost()).withNodeCode("xuyong")
                .withIcon(R.mipmap.icon_no_data).withFontType("default").initXUtils();
        // Created here but only attached by show(), so a test can set failNext before the first
        // load.
        fragment = new RowsFragment();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void failedLoadMoreAsksTheSamePageAgainAndTheShortLastPageEndsLoadMore() {
        show();
        awaitLoads(1);
        // The first page gives ten rows, and the container now holds the SmartRefreshLayout rather
        // than a cover.
        assertEquals(10, fragment.rows.size());
        assertTrue(container().getChildAt(0) instanceof SmartRefreshLayout);

        pullUp();
        awaitLoads(2);
        assertEquals(20, fragment.rows.size());

        failNext = true;
        // Page 2 fails: the rows stay at 20, the message is toasted and the page number goes back
        // to 1.
        pullUp();
        awaitLoads(3);
        assertEquals("rows on screen stay", 20, fragment.rows.size());
        assertEquals("server busy", ShadowToast.getTextOfLatestToast());
        // Rolled back to 1, so the next pullUp asks for page 2 again.
        assertEquals("rolled back", 1, fragment.getPageNo());

        pullUp();
        awaitLoads(4);
        // The retried page 2 returns the last 5 rows, giving 20 + 5 = 25; fewer than 10 rows
        // closes load-more.
        assertEquals(ROWS, fragment.rows.size());
        assertEquals("row 24", fragment.rows.get(ROWS - 1).title);
        // The pages asked for, in order: 0, 1, the failed 2 and its retry.
        assertEquals(Arrays.asList(0, 1, 2, 2), askedPages);
        assertFalse("no load-more after the last page", refreshLayout().autoLoadMore());

        // reloadData goes back to page 0 and replaces the list, giving 10 rows again rather than
        // 35.
        fragment.reloadData();
        awaitLoads(5);
        assertEquals(0, (int) askedPages.get(4));
        assertEquals(10, fragment.rows.size());
    }

    @Test
    public void failedFirstPageShowsTheErrorCoverAndTappingItLoadsAgain() {
        // Set before show, so the very first request fails.
        failNext = true;
        show();
        awaitLoads(1);
        assertTrue(fragment.rows.isEmpty());
        View cover = container().getChildAt(0);
        // The cover is the container's first child, and its first child is the message text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tjbase_paginglist_server_error),
                ((TextView) ((ViewGroup) cover).getChildAt(0)).getText().toString());

        cover.performClick();
        awaitLoads(2);
        // Tapping the cover asks for page 0 again, since a failed first page has nothing to roll
        // back to.
        assertEquals(Arrays.asList(0, 0), askedPages);
        assertEquals(10, fragment.rows.size());
        assertTrue(container().getChildAt(0) instanceof SmartRefreshLayout);
    }

    private void show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction synchronously, so the fragment is attached and its view
        // built before show returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private ViewGroup container() {
        return fragment.getView().findViewById(R.id.tjbase_paginglist_container);
    }

    private SmartRefreshLayout refreshLayout() {
        return (SmartRefreshLayout) container().getChildAt(0);
    }

    /** Pulls the list up as a user would: the layout's load-more calls the screen's loadMoreData. */
    private void pullUp() {
        // autoLoadMore returns false once load-more is closed, so this also asserts that the list
        // can still load more.
        assertTrue("load-more is open", refreshLayout().autoLoadMore());
        // The layout's animation runs the load-more, and a second of looper time lets it reach
        // loadMoreData.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void awaitLoads(int count) {
        long end = System.currentTimeMillis() + 10000;
        // Polls until loads reaches count or ten seconds pass; the assert below then reports any
        // shortfall.
        while (fragment.loads < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
        assertEquals("loads finished", count, fragment.loads);
        // lets the refresh layout finish its animations
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Gson fills title by field name from each row's "title".
     */
    public static class Row {
        String title;
    }

    /** A minimal paged screen, the way NewsRainbowPagingListFragment is built. */
    public static class RowsFragment extends PagingListRefreshListFragment {
        /**
         * The list that the base class fills and the adapter methods read; getViewListData hands
         * it over.
         */
        final List<Row> rows = new ArrayList<>();
        /**
         * Incremented once per finished load, success or failure; awaitLoads polls it.
         */
        int loads;

        @Override
        protected void initView() {
            // Starts the first load as soon as the view is set up.
            reloadData();
        }

        @Override
        protected int getContentViewId() {
            return R.layout.tjbase_fragment_paginglist_common_list;
        }

        @Override
        public Map<String, String> getRequestBodyMap() {
            // No extra parameters; the page number the server logs is added by the base class.
            return new HashMap<>();
        }

        @Override
        public String getRequestServerUrl() {
            return TJBase.getInstance().getHost() + "testRows";
        }

        @Override
        public List getViewListData() {
            return rows;
        }

        @Override
        public CommonResultBody<CommomResultList> getCommonResultBody(String result) {
            // The TypeToken keeps the Row type, so Gson builds Row objects, not maps, inside the
            // result list.
            return new Gson().fromJson(result, new TypeToken<CommonResultBody<CommomResultList<Row>>>() {
            }.getType());
        }

        @Override
        public void notifyLoadListEnd() {
            // Called on failure as well as success, since the failed page 2 still counted as the
            // third load.
            loads++;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A plain TextView per row is enough to show the bound title.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(rows.get(position).title);
        }
    }
}
