/*
 * Opens the special screens four ways: SpecialActivity through OpenHandler with a SPECIAL content,
 * SpecialTemplateActivity in each of its three styles through template, and SpecialTabActivity
 * directly by its specialId extra. Each test waits for special 701, or its sub-special 702, to
 * load from the served data, then checks the title, the class labels or tabs and the section
 * lists. The two classes 产业发展 and 美丽乡村 come back in that order in every style.
 */
package com.torvevo.xuyong.ui.special;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.ui.special.adapter.SpecialStyle001Adapter;
import com.torvevo.xuyong.ui.special.newtemplate.SpecialTemplateActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.TypeContent;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.news.adapter.NewsRainbowListAdapter;
import com.torvevo.xuyong.ui.viewholder.SpecialSectionViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A special topic opened as the feeds open it: its classes, newest sort first, with their contents. */
@RunWith(RobolectricTestRunner.class)
public class SpecialTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    @Test
    public void specialShowsClassesAndContents() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Content content = new Content();
        content.setId(701);
        content.setContentId(701);
        content.setTypeContent(TypeContent.SPECIAL);
        OpenHandler.openContent(host, content);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), intent.getComponent().getClassName());
        SpecialActivity special = Robolectric.buildActivity(SpecialActivity.class, intent).setup().visible().get();
        RecyclerView list = special.findViewById(R.id.loadmore_recycler_view);
        // More than one item means the header plus at least one section has arrived.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        assertEquals("专题：乡村振兴在叙永", ((TextView) special.findViewById(R.id.title)).getText().toString());
        // theme 1: one label per class in the header
        FlexboxLayout labels = special.findViewById(R.id.special_label);
        assertEquals(2, labels.getChildCount());
        assertEquals("产业发展", ((TextView) labels.getChildAt(0)).getText().toString());
        // the list wraps the sections after the header
        RecyclerView.Adapter adapter = list.getAdapter();
        // Three items: the header at 0 and the two class sections at 1 and 2.
        assertEquals(3, adapter.getItemCount());
        // Position 2 may not be laid out on screen, so a holder of its view type is created and
        // bound by hand, which gives the second class's section whatever the list's size.
        SpecialSectionViewHolder section = (SpecialSectionViewHolder) adapter.createViewHolder(list, adapter.getItemViewType(2));
        adapter.bindViewHolder(section, 2);
        assertEquals("美丽乡村", ((TextView) section.itemView.findViewById(R.id.home_section_column_name)).getText().toString());
        assertEquals(View.GONE, section.itemView.findViewById(R.id.tv_more).getVisibility());
        NewsRainbowListAdapter contents = (NewsRainbowListAdapter) section.recyclerView.getAdapter();
        // The section's nested list holds that class's two contents.
        assertEquals(2, contents.getItemCount());
    }

    /** Nothing in the app starts the template screen: started with the extras its constants name. */
    private static SpecialTemplateActivity template(int id, int parentId, int type) {
        // The type extra picks the style: 0 gives style 001, 1 style 002 and 2 style 003, as the
        // tests below use it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialTemplateActivity.class)
                .putExtra(SpecialTemplateActivity.KEY_ACTIVITY_SPECIAL_ID, id)
                .putExtra(SpecialTemplateActivity.KEY_ACTIVITY_SPECIAL_PARENT_ID, parentId)
                .putExtra(SpecialTemplateActivity.KEY_ACTIVITY_SPECIAL_TYPE, type);
        return Robolectric.buildActivity(SpecialTemplateActivity.class, intent).setup().visible().get();
    }

    /** Style 001 (no type): class tags over the sections; a tapped tag is the one picked. */
    @Test
    public void style001TagsPickTheirSection() throws Exception {
        SpecialTemplateActivity page = template(701, 0, 0);
        RecyclerView tags = page.findViewById(R.id.fragment_tab);
        // The tag adapter is set only once the special has loaded.
        waitFor(() -> tags.getAdapter() != null);
        assertEquals("专题：乡村振兴在叙永", ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
        // The summary is shown for special 701 here but is gone for sub-special 702 in style 002.
        assertEquals(View.VISIBLE, page.findViewById(R.id.txt_summary).getVisibility());
        SpecialStyle001Adapter adapter = (SpecialStyle001Adapter) tags.getAdapter();
        assertEquals("美丽乡村", adapter.getData().get(1).getName());
        RecyclerView sections = page.findViewById(R.id.recycler_view);
        assertEquals(2, sections.getAdapter().getItemCount());
        // Raw ints as MeasureSpecs mean UNSPECIFIED mode; the layout pass gives position 1 a view
        // holder to click.
        tags.measure(480, 800);
        tags.layout(0, 0, 480, 800);
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tap selects tag 1 and clears tag 0, so only one tag is selected at a time.
        assertTrue(adapter.getData().get(1).isSelect());
        assertFalse(adapter.getData().get(0).isSelect());
    }

    /** Style 002 (type 1) of a sub-special (its parent given): one tab and page per class. */
    @Test
    public void style002SubSpecialPagesItsClasses() throws Exception {
        SpecialTemplateActivity page = template(702, 701, 1);
        TabLayout tabs = page.findViewById(R.id.fragment_tab);
        // One tab per class, two for this sub-special.
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("子专题：叙永非遗传承", ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.txt_summary).getVisibility());
        assertEquals("传承人", tabs.getTabAt(1).getText().toString());
        // The pager has one page per tab.
        assertEquals(2, ((ViewPager) page.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    /** Style 003 (type 2): a list of the sections, the class picker moves tabs and list to a class. */
    @Test
    public void style003PickerMovesToTheClass() throws Exception {
        SpecialTemplateActivity page = template(701, 0, 2);
        TabLayout tabs = page.findViewById(R.id.fragment_tab);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // The button opens the class picker; idling the looper lets it show.
        page.findViewById(R.id.column_sub_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.findViewById(R.id.sub_bg_view).getVisibility());
        android.widget.GridView grid = page.findViewById(R.id.column_grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        // Picks the second class at position 1 with id 1; no item view is passed.
        grid.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        // Picking a class closes the picker again.
        assertEquals(View.GONE, page.findViewById(R.id.sub_bg_view).getVisibility());
        // the indicator (not the selection) moves to the picked class
        assertTrue(tabs.getTabAt(1).view.isSelected());
        assertFalse(tabs.getTabAt(0).view.isSelected());
    }

    /** The older tab screen of a special (nothing starts it either): its classes as tabs. */
    @Test
    public void tabScreenShowsClassesAsTabs() throws Exception {
        // This screen reads the special's id from the literal specialId extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialTabActivity.class).putExtra("specialId", 701);
        SpecialTabActivity page = Robolectric.buildActivity(SpecialTabActivity.class, intent).setup().visible().get();
        TabLayout tabs = page.findViewById(R.id.column_tab_layout);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("专题：乡村振兴在叙永", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // The first tab is the first class, 产业发展, as in the other styles.
        assertEquals("产业发展", tabs.getTabAt(0).getText().toString());
    }
}
