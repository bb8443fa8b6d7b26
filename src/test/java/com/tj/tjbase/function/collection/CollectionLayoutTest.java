/*
 * Checks CollectionLayout against the collect records the server keeps per ANDROID_ID. Three
 * layouts for the same content share one listener list. The first collects. The second learns from
 * the server that the content is collected, and cancels it. The third starts from a wrong local
 * flag and is corrected by the server. The listener and the icon change only once the server's
 * answer arrives through the main looper.
 */
package com.tj.tjbase.function.collection;

import android.provider.Settings;
import android.view.View;

import com.tj.tjbase.R;
import com.tj.tjbase.http.ContentServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Collects kept on the server per device: collect, read back, cancel, read back. */
@RunWith(RobolectricTestRunner.class)
public class CollectionLayoutTest {
    @Rule
    public final ContentServerRule rule = new ContentServerRule();

    @Before
    public void deviceHasAnAndroidId() {
        // Must be set before any layout sends a request; all three layouts send the same id, so
        // they see one another's collects.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @Test
    public void collectIsReadBackThenCancelledAndReadBackAsNotCollected() {
        // A CopyOnWriteArrayList, so the await polls can read it while callbacks add to it; it
        // records each reported state in order.
        List<Boolean> states = new CopyOnWriteArrayList<>();
        CollectionLayout first = layoutFor(false, states);
        first.findViewById(R.id.iv_collect).performClick();
        ContentServerRule.await(() -> states.size() == 1);
        assertEquals("[true]", states.toString());
        assertTrue(icon(first).isSelected());

        // shown again knowing nothing locally: the server says collected; a click cancels it
        CollectionLayout second = layoutFor(false, states);
        // The layout was built with knownCollected false, so a selected icon can only come from
        // the server's answer.
        ContentServerRule.await(icon(second)::isSelected);
        icon(second).performClick();
        ContentServerRule.await(() -> states.size() == 2);
        assertEquals("[true, false]", states.toString());
        assertFalse(icon(second).isSelected());

        // shown with a stale local "collected": the server's "not collected" wins
        CollectionLayout third = layoutFor(true, states);
        // Right after setCollectionBean the icon follows the local flag, and the server's answer
        // replaces it later.
        assertTrue(icon(third).isSelected());
        ContentServerRule.await(() -> !icon(third).isSelected());
    }

    private static CollectionLayout layoutFor(boolean knownCollected, List<Boolean> states) {
        // The same constructor values for every layout, so all three refer to one content.
        CollectionBean bean = new CollectionBean(101, 5001, 5, 0, knownCollected);
        bean.setTitle("叙永县召开2024年春季农业生产工作会议");
        CollectionLayout layout = new CollectionLayout(RuntimeEnvironment.getApplication());
        // Adds each Boolean the layout reports to the shared list.
        layout.setCollectionListener(states::add);
        layout.setCollectionBean(bean);
        return layout;
    }

    private static View icon(CollectionLayout layout) {
        return layout.findViewById(R.id.iv_collect);
    }
}
