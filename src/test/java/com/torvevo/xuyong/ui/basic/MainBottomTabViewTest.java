/*
 * Drives MainBottomTabView outside any activity: it adds four tabs and rebuilds them with
 * invalidateMenu(), then clicks tab children directly. A listener records the delivered tab ids
 * and can veto a click through a flag that the test flips. Text colours against
 * main_tab_text_color_normal show which tab is checked.
 */
package com.torvevo.xuyong.ui.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.torvevo.xuyong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainBottomTabViewTest {

    /** The main screen's bottom bar: tabs as MainActivity adds them (the mine tab may have no
     * fragment yet); a click checks one tab and clears the last, a veto changes nothing; with no tabs
     * the bar hides. */
    @Test
    public void tabsFollowClicks() {
        Application app = RuntimeEnvironment.getApplication();
        MainBottomTabView bar = new MainBottomTabView(app);
        // With no tabs added, rebuilding hides the whole bar.
        bar.invalidateMenu();
        assertEquals(View.GONE, bar.getVisibility());

        // The second argument is null here for every tab, and the last three strings are empty, so
        // only the titles and icon resources matter to this test.
        bar.addMainTab("首页", null, R.mipmap.tabbar_icon_news_press, R.mipmap.tabbar_icon_home, "", "", "");
        bar.addMainTab("问政", null, R.mipmap.tabbar_icon_politics_press, R.mipmap.tabbar_icon_tv, "", "", "");
        bar.addMainTab("视听", null, R.mipmap.tabbar_icon_circle_press, R.mipmap.tabbar_icon_circle, "", "", "");
        bar.addMainTab("我的", null, R.mipmap.tabbar_icon_mine_press, R.mipmap.tabbar_icon_mine, "", "", "");
        final List<Integer> clicks = new ArrayList<>();
        // A one-element array so the anonymous listener reads a flag that the test can change
        // after registering it.
        final boolean[] veto = {false};
        bar.setOnMainTabClickListener(new MainBottomTabView.OnMainTabClickListener() {
            @Override
            public void onMainTabClick(MainTabBean bean, int selectTabId) {
                clicks.add(selectTabId);
            }

            @Override
            public boolean isInterruptMainClick(MainTabBean bean, int selectTabId) {
                return veto[0];
            }
        });
        // Tabs only become child views when the menu is rebuilt, one child per added tab in the
        // order they were added.
        bar.invalidateMenu();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(4, bar.getChildCount());
        assertEquals("我的", title(bar, 3).getText().toString());

        // The unchecked text colour; a checked tab is recognised by showing any other colour.
        int normal = app.getResources().getColor(R.color.main_tab_text_color_normal);
        // Starts with tab 0 checked, so the next click can be seen to clear it.
        bar.setMainTabCheck(0);
        bar.getChildAt(1).performClick();
        assertEquals(1, (int) clicks.get(0));
        assertNotEquals(normal, title(bar, 1).getCurrentTextColor());
        assertEquals(normal, title(bar, 0).getCurrentTextColor());

        // With the veto on, isInterruptMainClick returns true, so the click reaches neither
        // onMainTabClick nor the check state: the count stays 1 and tab 3 keeps the normal colour.
        veto[0] = true;
        bar.getChildAt(3).performClick();
        assertEquals(1, clicks.size());
        assertEquals(normal, title(bar, 3).getCurrentTextColor());

    }

    /**
     * Returns the title TextView inside the tab child at that index.
     */
    private static TextView title(MainBottomTabView bar, int index) {
        return bar.getChildAt(index).findViewById(R.id.main_tab_title);
    }
}
