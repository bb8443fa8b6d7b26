/*
 * Checks that HistoryHandler.addHistory writes into the table HistoryDao reads, newest first and
 * with one row per content. Adding content 5001 again moves it to the front instead of adding a
 * second row. setUp empties the table through the DAO config, so each run starts with no history.
 */
package com.tj.tjbase.function.history;

import android.os.SystemClock;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.function.handler.HistoryHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Browsing history in the xUtils table user_history. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDaoTest {

    @Before
    public void setUp() throws Exception {
        TJBase.getInstance().init(RuntimeEnvironment.getApplication()).initXUtils().initDaoConfig();
        // Runs after init, so the database config exists; without the delete, rows left by other
        // tests would change the counts.
        x.getDb(TJBase.getInstance().getDaoConfig()).delete(UserHistory.class);
    }

    @Test
    public void viewedContentsAreFoundInHistoryNewestFirstOnceEach() {
        HistoryHandler.addHistory(new UserHistory(101, 5001, 5, "春季农业生产工作会议", "2024-03-18 09:30:00", "", 0));
        // One-second gaps, so the three adds can be told apart in time and the newest-first order
        // is certain.
        SystemClock.sleep(1000);
        HistoryHandler.addHistory(new UserHistory(201, 9001, 9, "航拍叙永", "2024-03-19 18:00:00", "", 0));
        SystemClock.sleep(1000);
        HistoryHandler.addHistory(new UserHistory(101, 5001, 5, "春季农业生产工作会议", "2024-03-18 09:30:00", "", 0));

        List<UserHistory> history = new HistoryDao().getHistoryList();
        assertEquals(2, history.size());
        assertEquals(5001, history.get(0).getContentid());
        assertEquals("春季农业生产工作会议", history.get(0).getContentname());
        assertEquals(9001, history.get(1).getContentid());
        // getOneUserCollection finds nothing for 5001 even though it is in the history, so history
        // and local collections are kept apart.
        assertNull("history is not a local collection", new HistoryDao().getOneUserCollection(5001));
    }
}
