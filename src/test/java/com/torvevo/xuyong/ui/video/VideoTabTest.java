package com.torvevo.xuyong.ui.video;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjaudio.MediaKit;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.liveroom.LiveListActivity;
import com.torvevo.xuyong.ui.liveroom.adapter.LiveRainbowListAdapter;
import com.torvevo.xuyong.ui.video.bean.VideoStaggerBean;
import com.torvevo.xuyong.ui.video.fragment.VideoStaggerFragment;
import com.torvevo.xuyong.view.HorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    @Before
    public void setUp() throws Exception {
        MediaKit.setUp();
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    private static String titles(LiveRainbowListAdapter adapter) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            titles.append(i == 0 ? "" : "|").append(((RainbowBean) adapter.getItem(i)).getTitle());
        }
        return titles.toString();
    }

    /** The live list screen: the tag bar from the server (全部 first), the published rooms, a tag narrows the list. */
    @Test
    public void liveListByTags() throws Exception {
        LiveListActivity screen = Robolectric.buildActivity(LiveListActivity.class).setup().visible().get();
        HorizontalListView tags = screen.findViewById(R.id.tags_listview);
        RecyclerView list = ((SmartRefreshView) screen.findViewById(R.id.smart_refresh_view)).getRecyclerView();
        LiveRainbowListAdapter adapter = (LiveRainbowListAdapter) list.getAdapter();
        ViewGroup row = (ViewGroup) tags.getChildAt(0);
        waitFor(() -> row.getChildCount() == 4 && adapter.getItemCount() == 3);
        assertEquals("叙永县第十八届人大三次会议开幕|丹山春季旅游节直播|县运会篮球决赛", titles(adapter));

        row.getChildAt(2).performClick();
        waitFor(() -> adapter.getItemCount() == 2);
        assertEquals("丹山春季旅游节直播|县运会篮球决赛", titles(adapter));
        assertEquals(true, row.getChildAt(2).findViewById(R.id.tag_name).isSelected());
    }

    /** The video column's stagger page: the column's videos, one card each, then an empty next page. */
    @Test
    public void staggerPage() throws Exception {
        MediaKit.Host host = MediaKit.host(VideoStaggerFragment.newInstance(2));
        SmartRefreshView refresh = host.findViewById(R.id.srl_refresh);
        waitFor(() -> MediaKit.rows(refresh.getRecyclerView()).size() == 2);
        VideoStaggerBean first = (VideoStaggerBean) MediaKit.rows(refresh.getRecyclerView()).get(0);
        assertEquals("航拍叙永：赤水河畔的春天", first.getTitle());
        assertEquals("https://img.example.com/xuyong/video/9001.jpg", first.getImageUrl());
    }
}
