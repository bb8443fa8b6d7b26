/*
 * Drives SearchActivity: hot words load into a grid, a submitted word is saved by SearchHistoryDao
 * and passed as the key_word extra to SearchResultPagingListActivity, which lists its matches from
 * the served data, and a blank word is refused. Started activities are read from the application's
 * shadow, so the application returned by TestEnv.setUp is kept for both tests.
 */
package com.torvevo.xuyong.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.tj.tjbase.TestEnv;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.db.SearchHistoryDao;
import com.torvevo.xuyong.ui.search.activity.SearchActivity;
import com.torvevo.xuyong.ui.search.activity.SearchResultPagingListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Started intents are recorded on this application's shadow, which is where both tests look
     * for the result screen.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestEnv.setUp();
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    /** Hot words load, a search keeps its word in the history and the result screen pages its matches. */
    @Test
    public void searchShowsHotWordsKeepsHistoryAndListsResults() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final GridView hotWords = search.findViewById(R.id.keyword_gridview);
        // Hot words arrive asynchronously, so the grid is polled until it has at least one entry.
        TestEnv.waitFor(() -> hotWords.getAdapter().getCount() > 0);
        assertEquals("春耕", ((Content) hotWords.getAdapter().getItem(0)).getTitle());

        ((EditText) search.findViewById(R.id.et_search)).setText("春耕");
        search.findViewById(R.id.search_commit).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchResultPagingListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("春耕", next.getStringExtra("key_word"));
        // The word is already in the local search history as soon as the result screen is started.
        assertEquals("春耕", new SearchHistoryDao().getHistories().get(0).getWord());

        SearchResultPagingListActivity result = Robolectric.buildActivity(SearchResultPagingListActivity.class, next).setup().get();
        // Built from the same intent, so key_word drives its query; exactly one match is expected.
        TestEnv.waitFor(() -> result.getViewListData().size() == 1);
        assertEquals("叙永县召开2024年春季农业生产工作会议", ((RainbowBean) result.getViewListData().get(0)).getTitle());
    }

    /** An empty word is refused with a hint and opens nothing. */
    @Test
    public void emptySearchIsRefused() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("  ");
        search.findViewById(R.id.search_commit).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        // Null here means no activity was started at all after the refused search.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
