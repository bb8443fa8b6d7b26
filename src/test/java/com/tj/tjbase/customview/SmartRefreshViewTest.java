/*
 * Checks SmartRefreshView's cover layer, found by tjbase_srv_state_layout, which lies over the
 * list and switches its progress bar, image, text and retry button to match each state. Each show
 * method sets all four parts, so the order of the calls does not matter, and hideLoading hides the
 * whole cover. Tapping the cover calls the retry listener in every state except loading, and
 * switches straight to the loading state.
 */
package com.tj.tjbase.customview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The state cover of SmartRefreshView: loading, no data, network error, failed load, retry. */
@RunWith(RobolectricTestRunner.class)
public class SmartRefreshViewTest {

    private SmartRefreshView view;
    /**
     * Counts the calls of the retry listener set in setUp.
     */
    private int retries;

    @Before
    public void setUp() {
        view = new SmartRefreshView(RuntimeEnvironment.getApplication());
        view.setOnReTryListener(() -> retries++);
    }

    @Test
    public void eachStateShowsItsCover() {
        // Before any show call the cover is GONE, so a new view shows the list.
        assertEquals("the list shows at first", View.GONE, cover().getVisibility());

        view.showLoading();
        // Loading shows only the progress bar: no image, no text (null means the text view is
        // GONE) and no retry button.
        assertShows(View.VISIBLE, View.GONE, null, View.GONE);

        view.showNoData();
        // No data shows the image and text but no retry button, unlike the two error states below.
        assertShows(View.GONE, View.VISIBLE, text(R.string.tjbase_srv_no_data), View.GONE);

        view.showNetError();
        assertShows(View.GONE, View.VISIBLE, text(R.string.tjbase_srv_net_error), View.VISIBLE);

        view.showDataFailed();
        assertShows(View.GONE, View.VISIBLE, text(R.string.tjbase_srv_data_failed), View.VISIBLE);

        view.hideLoading();
        assertEquals(View.GONE, cover().getVisibility());
    }

    @Test
    public void tappingAnErrorOrEmptyCoverRetriesButTappingLoadingDoesNot() {
        view.showLoading();
        // A tap while loading is ignored, so retries stays 0.
        cover().performClick();
        assertEquals(0, retries);

        view.showNetError();
        cover().performClick();
        assertEquals(1, retries);
        // After the retry tap the cover has switched to loading, so a second tap now would not
        // call the listener.
        assertShows(View.VISIBLE, View.GONE, null, View.GONE);

        view.showNoData();
        cover().performClick();
        assertEquals(2, retries);

        view.showDataFailed();
        cover().performClick();
        assertEquals(3, retries);
        // Only the progress bar is checked here; this retry also puts the cover back into the
        // loading state.
        assertEquals(View.VISIBLE, view.findViewById(R.id.tjbase_srv_progress).getVisibility());
    }

    private View cover() {
        return view.findViewById(R.id.tjbase_srv_state_layout);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Takes the expected visibility of the progress bar, image and retry button. A null text means
     * the text view must be GONE; otherwise it must be VISIBLE and show that string. The cover
     * itself must be VISIBLE in every case.
     */
    private void assertShows(int progress, int image, String text, int retry) {
        assertEquals(View.VISIBLE, cover().getVisibility());
        assertEquals(progress, view.findViewById(R.id.tjbase_srv_progress).getVisibility());
        assertEquals(image, view.findViewById(R.id.tjbase_srv_state_img).getVisibility());
        TextView state = view.findViewById(R.id.tjbase_srv_state_text);
        assertEquals(text == null ? View.GONE : View.VISIBLE, state.getVisibility());
        if (text != null) {
            assertEquals(text, state.getText().toString());
        }
        assertEquals(retry, view.findViewById(R.id.tjbase_srv_retry).getVisibility());
    }
}
