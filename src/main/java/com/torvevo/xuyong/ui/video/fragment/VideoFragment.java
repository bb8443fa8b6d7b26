/*
 * Builds a tabbed screen over a ViewPager. getColumn fetches the subscribed columns for the
 * configured node code. injectFixedColumn then adds live-room, TV-live and radio columns, and
 * TabPagerAdapter turns each Column into a fragment according to its type. A failed fetch still
 * shows the fixed columns. While the view exists, the fragment is registered on EventBus, and a
 * VideoEvent switches the visible tab by column name or by index.
 */
package com.torvevo.xuyong.ui.video.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.event.VideoEvent;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.liveroom.LiveFragment;
import com.torvevo.xuyong.ui.news.NewsRainbowPagingListFragment;
import com.tj.tjaudio.AudioFragment;
import com.tj.tjbase.bean.TypeColumn;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.Utils;
import com.tj.tjvideo.tv.TvVideoFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_video)
public class VideoFragment extends BaseFragment {

    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.column_tab_layout)
    private TabLayout tabLayout;
    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;
    public SparseArray<Fragment> fragmentList;
    public List<Column> columns;
    private String nodeCode;
    private TabPagerAdapter pagerAdapter;
    @ViewInject(R.id.top_layout)
    private LinearLayout topLayout;

    public VideoFragment() {
        // Created in the constructor, so it exists before any page is built; TabPagerAdapter
        // records some pages here by position.
        fragmentList = new SparseArray<>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its view exists.
        EventBus.getDefault().register(this);
        getColumn();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to this fragment reapplies the
        // status-bar settings.
        initImmersionBar();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    private void init() {

        title.setText("融媒");
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager makes the tabs follow the adapter, taking each tab's text from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Reads TabLayout's private mTabStrip field by reflection and gives each tab an equal share of
     * the width (width 0, weight 1), with start and end margins converted from dp. If the field
     * does not exist, the exception is printed and the tabs are left as they were.
     */
    public void setTabLine(TabLayout tabLayout, int left, int right) {
        try {
            //拿到tabLayout的mTabStrip属性
            Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
            mTabStripField.setAccessible(true);

            LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);

                tabView.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(Utils.dip2px(context, left));
                params.setMarginEnd(Utils.dip2px(context, right));
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty column name selects the tab with that name; every match is applied in turn, so
     * with duplicate names the last one wins. A null or empty name falls back to the event's index
     * instead. Expects columns to be loaded before a named event arrives.
     */
    @Subscribe
    public void onEventMainThread(VideoEvent videoEvent) {
        if (!TextUtils.isEmpty(videoEvent.column)) {
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getName().equals(videoEvent.column)) {
                    viewPager.setCurrentItem(i);
                }
            }
        } else {
            viewPager.setCurrentItem(videoEvent.i);
        }
    }

    private void getColumn() {
        nodeCode = ConfigKeep.getNodeCode();
        Callback.CommonCallback<String> commonCallback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Responses that arrive after the fragment has left a usable state are dropped.
                if (!isFragmentStateAvailable()) {
                    return;
                }
                try {
                    columns = JsonParser.listSubscribeColumn(result, nodeCode);
                    injectFixedColumn(columns);
                    // The count includes the fixed columns, so two fetched columns plus three
                    // fixed make five and the tabs scroll.
                    if (columns.size() > 4) {
                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    } else {
                        tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    }

                    pagerAdapter.setTabColumns(columns);
                    pagerAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // On a parse error no tabs change and the fixed columns are not added.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (!isFragmentStateAvailable()) {
                    return;
                }
                // Falls back to whatever columns holds. On a first-load failure that is null, so
                // only live room, TV and radio appear. The tab mode is left unchanged on this
                // path.
                injectFixedColumn(columns);
                pagerAdapter.setTabColumns(columns);
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {


            }

            @Override
            public void onFinished() {
            }
        };
        Api.listSubscribeColumn(ConfigKeep.getNodeCode(), "9,11", commonCallback);
    }

    /**
     * Appends the live-room column, then puts TV at index 4 and radio at index 5 when the list is
     * long enough, otherwise at the end. Example with fetched c0..c4: live goes last (size 6), TV
     * goes to index 4 (size 7) and radio to index 5, giving c0..c3, TV, radio, c4, live. With none
     * fetched the result is live, TV, radio.
     */
    private void injectFixedColumn(List<Column> columns) {
        if (columns == null) {
            // Only the local variable is replaced; the last step stores it in the field, which is
            // how a null list still ends up as the three fixed columns.
            columns = new ArrayList<Column>();
        }

        Column columnLive = new Column();
        columnLive.setName(getString(R.string.home_column_live));
        columnLive.setType(TypeColumn.LIVEROOM);
        columns.add(columnLive);
        Column columnTvLive = new Column();
        columnTvLive.setName("电视");
        columnTvLive.setType(TypeColumn.LIVE);
        if (columns.size() > 3) {
            columns.add(4, columnTvLive);
        } else {
            columns.add(columnTvLive);
        }
        Column columnRadio = new Column();
        columnRadio.setName("广播");
        columnRadio.setType(TypeColumn.RADIO);
        if (columns.size() > 4) {
            columns.add(5, columnRadio);
        } else {
            columns.add(columnRadio);
        }
        if (this.columns == null) {
            this.columns = new ArrayList<Column>();
        }
        // The field ends up as the same list object that was filled here.
        this.columns = columns;
    }

    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<Column> tabColumns;

        public TabPagerAdapter(FragmentManager fm) {
            // Only the visible page is resumed; off-screen pages are held at STARTED.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void setTabColumns(List<Column> columns) {
            // Keeps the caller's list reference, so later changes to that list show up after
            // notifyDataSetChanged.
            this.tabColumns = columns;
        }


        /**
         * The type checks run in this order and the first match wins. Audio-type and video-type
         * columns return at once and are not recorded in fragmentList; the other branches are
         * recorded under their position.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Column column = tabColumns.get(position);
            if (column.isLiveType()) {
                fragment = new TvVideoFragment();
            } else if (column.isRadioType()) {
                fragment = new AudioFragment();
            } else if (column.isLiveRoomType()) {
                fragment = new LiveFragment();
            } else if (column.isAudioType()) {
                return NewsRainbowPagingListFragment.newInstance(column.getId());
            } else if (column.isVideoType()) {
                return VideoStaggerFragment.newInstance(column.getId());
            } else {
                fragment = NewsRainbowPagingListFragment.newInstance(column.getId());
            }
            if (fragment != null) {
                fragmentList.put(position, fragment);
                return fragment;
            }
            return VideoListFragment.newInstance(0);
        }

        @Override
        public int getCount() {
            return tabColumns == null ? 0 : tabColumns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabColumns.get(position).getName();
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and rebuild every page on
            // notifyDataSetChanged, so a new column list replaces the old fragments instead of
            // reusing them by position.
            return POSITION_NONE;
        }

    }

    public void initImmersionBar() {
        // Sets dark status-bar icons and lets ImmersionBar offset topLayout by the status-bar
        // height.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(topLayout).init();
    }
}
