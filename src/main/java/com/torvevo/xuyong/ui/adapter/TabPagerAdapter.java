/*
 * FragmentPagerAdapter asks getCount for the number of pages and calls getItem only for a position
 * that has no fragment yet. The list order therefore fixes which tab sits at each page position.
 */
package com.torvevo.xuyong.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tj.tjbase.config.apptheme.ben.MainTabBean;

import java.util.List;

/**
 * The main screen's pager: one page per bottom tab, in the tabs' order, each page the tab's
 * fragment.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference and not copied, so changes to the caller's list show up the next time
     * getCount is called.
     */
    private final List<MainTabBean> tabs;

    public TabPagerAdapter(FragmentManager fm, List<MainTabBean> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }
}
