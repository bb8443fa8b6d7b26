/*
 * Hosts the gallery-column list fragment through MediaKit, waits for its first row to bind, checks
 * the grid layout and that row's title and image count, then taps the row and reads the activity
 * it started. MediaKit.setUp must run before a fragment is hosted, and TestEnv.tearDown resets the
 * shared environment after each test.
 */
package com.torvevo.xuyong.ui.gallery;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjaudio.MediaKit;
import com.tj.tjbase.TestEnv;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.gallery.fragment.GalleryListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A gallery column's list: rows in the column's gallery style, a row opens the gallery. */
@RunWith(RobolectricTestRunner.class)
public class GalleryListTest {

    @Before
    public void setUp() throws Exception {
        MediaKit.setUp();
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    @Test
    public void galleryColumnList() throws Exception {
        MediaKit.Host host = MediaKit.host(GalleryListFragment.newInstance(3));
        RecyclerView list = host.findViewById(R.id.loadmore_recycler_view);
        // A child row can exist before its views are bound, so the wait also requires the title
        // view in the first child, not just a non-zero child count.
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.gallery_item_title) != null);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals("图集｜叙永古城新貌", ((TextView) list.getChildAt(0).findViewById(R.id.gallery_item_title)).getText().toString());
        assertEquals("3 图", ((TextView) list.getChildAt(0).findViewById(R.id.gallery_image_total)).getText().toString());

        // The click is read back from the host's shadow on the next line, so the row must start
        // the gallery screen from that host.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("com.torvevo.xuyong.ui.gallery.activity.GalleryDetailActivity", opened.getComponent().getClassName());
        // The extra is read with a default of 0, so a missing contentId fails the comparison with
        // 6001 instead of throwing.
        assertEquals(6001, opened.getIntExtra("contentId", 0));
    }
}
