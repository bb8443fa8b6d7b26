/*
 * Supplies a ViewPager with fragments and tab titles that the caller builds and passes in. The two
 * lists are matched by index. The page count comes from the fragment list alone, so the title list
 * must hold at least as many entries.
 */
package com.tj.tjanchorshow.pull.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AnchorShowVpAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentSet = new ArrayList<>();
    private List<CharSequence> mFragmentTitle = new ArrayList<>();

    public void setmFragmentTitle(List<CharSequence> mFragmentTitle) {
        this.mFragmentTitle = mFragmentTitle;
    }

    public void setmFragmentSet(List<Fragment> mFragmentSet) {
        this.mFragmentSet = mFragmentSet;
    }

    public AnchorShowVpAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentSet.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentSet.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title list shorter than the fragment list throws IndexOutOfBoundsException here for
        // the extra pages.
        return mFragmentTitle.get(position);
    }
}
