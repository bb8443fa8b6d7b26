/*
 * Tests the location service screens under Robolectric. The map fragment is hosted in a plain
 * activity, its search box opens the search activity built from the recorded intent, and a place's
 * detail button opens the detail activity. page waits for the first category list to hold a given
 * number of rows and be laid out, and title reads a row's place name, so the checks go by what is
 * drawn. The search screen is also recreated to check that its list is loaded again.
 */
package com.torvevo.xuyong.ui.locationservice;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestEnv;
import com.torvevo.xuyong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The location service: the map page's categories and places, its search by category, a place's page. */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
        TJBase.getInstance().withFontType("default").initSkin(null);
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    /**
     * Returns the list of the first LocationServiceListFragment found; the null check keeps that
     * first one across polls. It waits until the adapter holds count items, layout has finished
     * and at least one child exists, so rows can be read as child views.
     */
    private static RecyclerView page(LocationServiceSearchActivity search, int count) throws Exception {
        RecyclerView[] rv = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : search.getSupportFragmentManager().getFragments()) { // the first category's page
                if (f instanceof LocationServiceListFragment && rv[0] == null) {
                    rv[0] = f.getView().findViewById(R.id.recycler_view);
                }
            }
            return rv[0] != null && rv[0].getAdapter().getItemCount() == count
                    && !rv[0].isLayoutRequested() && rv[0].getChildCount() > 0;
        });
        return rv[0];
    }

    private static String title(RecyclerView rv, int row) {
        // Rows are read by child index, that is by their order on screen from the top of the list,
        // not by adapter position.
        return ((TextView) rv.getChildAt(row).findViewById(R.id.txt_location_title)).getText().toString();
    }

    @Test
    public void mapPageDrawsTheSelectedCategoryAndSearchesByCategory() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocationServiceMainFragment map = LocationServiceMainFragment.newsInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, map).commitNow();
        // The map loads the places of the category selected at start, and three of them are
        // expected.
        waitFor(() -> map.currentMarkList != null); // 医疗 is the category selected from the start
        assertEquals(3, map.currentMarkList.size());
        waitFor(() -> map.currentMarkers.size() == 3); // the categories have no icon: each place is marked with the default one
        assertEquals("医疗", map.locationCategoryAdapter.getSelectCategory().getCategoryName());
        assertEquals(View.VISIBLE, map.categoryView.getVisibility());

        // The search text view starts the search activity. Its intent is kept as open for the
        // recreate at the end.
        map.searchViewTxt.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        LocationServiceSearchActivity search = Robolectric.buildActivity(LocationServiceSearchActivity.class, open).setup().get();
        TabLayout tabs = search.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("医疗", tabs.getTabAt(0).getText().toString());
        RecyclerView rv = page(search, 3);
        assertEquals("叙永县人民医院", title(rv, 0));

        EditText word = search.findViewById(R.id.et_search);
        // An editor search action with empty text is refused with a toast at once.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        word.setText("中医");
        search.findViewById(R.id.search_commit).performClick();
        // Searching the text narrows the first category's list to one place.
        rv = page(search, 1);
        assertEquals("叙永县中医医院", title(rv, 0));

        rv.getChildAt(0).findViewById(R.id.txt_location_detail).performClick();
        LocationServiceDetailActivity detail = Robolectric.buildActivity(LocationServiceDetailActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        WebView web = detail.findViewById(R.id.webview);
        // The detail page's URL carries the place's id, 2.
        assertEquals("https://life.example.com/lifeservice_share.html?id=2", shadowOf(web).getLastLoadedUrl());

        // the search made again by the system (the screen turned) lists its category's places again
        ActivityController<LocationServiceSearchActivity> again = Robolectric.buildActivity(LocationServiceSearchActivity.class, open).setup();
        // page is called on the rebuilt activity, since the fragments of the old one are gone.
        again.recreate();
        assertEquals("叙永县人民医院", title(page(again.get(), 3), 0));
    }
}
