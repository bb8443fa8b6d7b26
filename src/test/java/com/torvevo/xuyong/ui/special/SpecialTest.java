package com.torvevo.xuyong.ui.special;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        assertEquals("专题：乡村振兴在叙永", ((TextView) special.findViewById(R.id.title)).getText().toString());
        // theme 1: one label per class in the header
        FlexboxLayout labels = special.findViewById(R.id.special_label);
        assertEquals(2, labels.getChildCount());
        assertEquals("产业发展", ((TextView) labels.getChildAt(0)).getText().toString());
        // the list wraps the sections after the header
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        SpecialSectionViewHolder section = (SpecialSectionViewHolder) adapter.createViewHolder(list, adapter.getItemViewType(2));
        adapter.bindViewHolder(section, 2);
        assertEquals("美丽乡村", ((TextView) section.itemView.findViewById(R.id.home_section_column_name)).getText().toString());
        assertEquals(View.GONE, section.itemView.findViewById(R.id.tv_more).getVisibility());
        NewsRainbowListAdapter contents = (NewsRainbowListAdapter) section.recyclerView.getAdapter();
        assertEquals(2, contents.getItemCount());
    }
}
