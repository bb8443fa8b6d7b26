/*
 * Shows a four-page screen whose pages come from TabPagerAdapter and whose tabs, each drawn from a
 * custom icon-and-title view, stay in step with the pager. onCreate links the adapter, pager and
 * tab layout, gives every tab a view from getTabView, then marks tab 0 as checked. Each selection
 * unchecks the tab at lastSelectedTabPosition, switches the page, checks the new tab, and sets the
 * search view and header text for that page. setCheckedState injects a fresh TabViewHolder into a
 * tab's view on every call, so no holder is kept between calls.
 */
package com.torvevo.xuyong.ui.bus;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.basic.EmptyFragment;
import com.torvevo.xuyong.ui.bus.fragment.BusChangeFragment;
import com.torvevo.xuyong.ui.bus.fragment.BusLineFragment;
import com.torvevo.xuyong.ui.bus.fragment.BusStationFragment;
import com.torvevo.xuyong.ui.news.NewsRainbowPagingListFragment;
import com.torvevo.xuyong.utils.ViewUtils;
import com.torvevo.xuyong.view.MyViewPager;
import com.tj.tjbase.skin.SkinWrapper;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_bus_main)
public class BusMainActivity extends BaseActivity {

    /**
     * Tab positions; getItem, getTabView and both switches in setChecked map these same indexes,
     * so reordering tabTitles means changing all four mappings together.
     */
    private static final int TAB_LINE = 0;
    private static final int TAB_STATION = 1;
    private static final int TAB_CHANGE = 2;
    private static final int TAB_NEWS = 3;

    /**
     * Titles in tab order; the array length is the page count, and getPageTitle and getTabView
     * index it directly, so a position outside 0..3 throws.
     */
    public static final String[] tabTitles = {"线路", "站点", "换乘", "信息"};

    @ViewInject(R.id.ll_top)
    private LinearLayout llTop;

    @ViewInject(R.id.main_view_pager)
    private MyViewPager viewPager;

    @ViewInject(R.id.main_tab_layout)
    private TabLayout tabLayout;

    @ViewInject(R.id.bus_search)
    public TextView bus_search;

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    /**
     * Position of the tab currently drawn as checked; it starts at 0 to match the setCheckedState
     * call that onCreate makes for tab 0.
     */
    private int lastSelectedTabPosition = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        userHeaderText.setText("公交查询");

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter, so the custom views below can only
        // be applied after it has run.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);
        // Every tab gets a custom view, but only tab 0 is checked, because lastSelectedTabPosition
        // starts at 0.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
            }
            if (i == 0) {
                setCheckedState(tab, true);
            }
        }
    }


    @Override
    protected void initStatusBar() {
        // Colours the status bar with the skin's theme colour and uses titleBar so llTop is laid
        // out below it.
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.color_theme))
                .statusBarDarkFont(false)
                .titleBar(llTop)
                .init();
    }

    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The previous tab must be unchecked before lastSelectedTabPosition is overwritten;
            // read afterwards, it would point at the new tab and leave the old one checked.
            TabLayout.Tab lastTab = tabLayout.getTabAt(lastSelectedTabPosition);
            setCheckedState(lastTab, false);
            // Passing false switches the page without the smooth-scroll animation.
            viewPager.setCurrentItem(tab.getPosition(), false);
            setCheckedState(tab, true);
            lastSelectedTabPosition = tabLayout.getSelectedTabPosition();
            // The search view shows only on the TAB_CHANGE page (position 2); any other tab hides
            // it with GONE, so it takes no layout space.
            if (tab.getPosition() == TAB_CHANGE) {
                bus_search.setVisibility(View.VISIBLE);
            } else {
                bus_search.setVisibility(View.GONE);
            }

            // Only the TAB_NEWS page gets the shorter header; every other tab restores the text
            // that onCreate set.
            if (tab.getPosition() == TAB_NEWS) {
                userHeaderText.setText("公交");
            } else {
                userHeaderText.setText("公交查询");
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * Supplies one page per entry in tabTitles and builds the custom view for each tab.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 create the three bus fragments and position 3 a news list built
            // with a fixed argument; any other position falls back to EmptyFragment.
            if (position == TAB_LINE) {
                return new BusLineFragment();
            } else if (position == TAB_STATION) {
                return new BusStationFragment();
            } else if (position == TAB_CHANGE) {
                return new BusChangeFragment();
            } else if (position == TAB_NEWS) {
                return NewsRainbowPagingListFragment.newInstance(743);
            }
            return new EmptyFragment();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        /**
         * Inflates a fresh tab item with no parent, injects its icon and title into a short-lived
         * holder, and sets the title and the unchecked icon for the position; setCheckedState
         * later finds the same child views by injecting another holder.
         */
        public View getTabView(int position) {
            View v = getLayoutInflater().inflate(R.layout.main_tab_item, null);
            TabViewHolder holder = new TabViewHolder();
            x.view().inject(holder, v);
            holder.tabTitle.setText(tabTitles[position]);
            switch (position) {
                case TAB_LINE:
                    holder.tabIcon.setImageResource(R.mipmap.bus_main_line);
                    break;
                case TAB_STATION:
                    holder.tabIcon.setImageResource(R.mipmap.bus_main_station);
                    break;
                case TAB_CHANGE:
                    holder.tabIcon.setImageResource(R.mipmap.bus_main_change);
                    break;
                case TAB_NEWS:
                    holder.tabIcon.setImageResource(R.mipmap.bus_info_gray);
                    break;
            }
            return v;
        }

    }

    /**
     * Holds the icon and title of one tab view; it must be filled by injection before setChecked
     * is called.
     */
    public class TabViewHolder {
        @ViewInject(R.id.main_tab_icon)
        public ImageView tabIcon;
        @ViewInject(R.id.main_tab_title)
        public TextView tabTitle;

        /**
         * Checked tabs get the selected icon and the theme colour on the title; unchecked tabs get
         * the plain icon and the normal tab colour. A position outside 0..3 changes only the title
         * colour.
         */
        public void setChecked(boolean isChecked, int position) {
            if (isChecked) {
                // The checked colour is resolved from the current theme through ViewUtils, not
                // from a fixed colour resource.
                tabTitle.setTextColor(getResources().getColor(ViewUtils.getThemeColor(context).resourceId));
                switch (position) {
                    case TAB_LINE:
                        tabIcon.setImageResource(R.mipmap.bus_main_line_selected);
                        break;
                    case TAB_STATION:
                        tabIcon.setImageResource(R.mipmap.bus_main_station_selected);
                        break;
                    case TAB_CHANGE:
                        tabIcon.setImageResource(R.mipmap.bus_main_change_selected);
                        break;
                    case TAB_NEWS:
                        tabIcon.setImageResource(R.mipmap.bus_info_blue);
                        break;
                }

            } else {
                tabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
                switch (position) {
                    case TAB_LINE:
                        tabIcon.setImageResource(R.mipmap.bus_main_line);
                        break;
                    case TAB_STATION:
                        tabIcon.setImageResource(R.mipmap.bus_main_station);
                        break;
                    case TAB_CHANGE:
                        tabIcon.setImageResource(R.mipmap.bus_main_change);
                        break;
                    case TAB_NEWS:
                        tabIcon.setImageResource(R.mipmap.bus_info_gray);
                        break;
                }
            }
        }
    }


    /**
     * The tab must already carry a custom view, as onCreate gives each tab, because its icon and
     * title are found by injecting into that view.
     */
    private void setCheckedState(TabLayout.Tab tab, boolean isChecked) {
        View v = tab.getCustomView();
        TabViewHolder holder = new TabViewHolder();
        x.view().inject(holder, v);
        holder.setChecked(isChecked, tab.getPosition());
    }

    /**
     * Closes the screen when the view bound to this id is clicked.
     */
    @Event(2131365008)
    private void cancleClick(View view) {
        finish();
    }
}
