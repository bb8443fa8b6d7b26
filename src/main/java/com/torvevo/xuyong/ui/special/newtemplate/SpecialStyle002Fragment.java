/*
 * Shows a special's columns as swipeable pages, one list fragment per column, with a scrollable
 * tab strip bound to the pager. initViewStub inflates the pager layout into the inherited stub and
 * attaches an adapter that starts empty. initData reads the ids from the arguments and requests
 * data only when the special id is positive. bindData copies the loaded special's column list into
 * mColumns and tells the adapter to refresh; until then getCount stays 0, so no pages or tab
 * titles exist.
 */
package com.torvevo.xuyong.ui.special.newtemplate;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.ui.special.SpecialListFragment;

import java.util.List;

// Special page showing each column as a tab of a ViewPager
public class SpecialStyle002Fragment extends SpecialStyleFragment {
    ViewPager mViewPager;
    private MColumnPagerAdapter columnPagerAdapter;
    /**
     * Column list shared with the pager adapter; null until bindData sees a non-empty list, which
     * keeps getCount at zero.
     */
    private List<Column> mColumns;

    public SpecialStyle002Fragment() {
    }

    /**
     * Stores the three ids under the same key strings that initData reads back; a key spelled
     * differently on either side would fall back to 0.
     */
    public static SpecialStyle002Fragment newInstance(int specialId, int specialParentId, int fromFlag) {
        SpecialStyle002Fragment fragment = new SpecialStyle002Fragment();
        Bundle args = new Bundle();
        args.putInt("KEY_SPECIAL_ID", specialId);
        args.putInt("key_from_flag", fromFlag);
        args.putInt("KEY_SPECIAL_PARENT_ID", specialParentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_special_002_style_layout;
    }

    @Override
    protected void initViewStub() {
        mViewStub.setLayoutResource(R.layout.viewstub_special_style_002_layout);
        View view = mViewStub.inflate();
        mViewPager = view.findViewById(R.id.view_pager);
        columnPagerAdapter = new MColumnPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(columnPagerAdapter);
        // Binding the tabs to the pager makes the tab strip take its titles from getPageTitle and
        // follow page changes.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            mSpecialId = getArguments().getInt("KEY_SPECIAL_ID", 0);
            fromFlag = getArguments().getInt("key_from_flag", 0);
            mSpecialParentId = getArguments().getInt("KEY_SPECIAL_PARENT_ID", 0);
        }
        // An id of 0, from missing arguments or the default, skips the request.
        if (mSpecialId > 0) {
            requestData();
        }
    }

    @Override
    protected void bindData() {
        if (mCurrentSpecial == null) {
            return;
        }
        // A missing or empty column list leaves mColumns and the pager unchanged; the inner check
        // repeats the outer one.
        if (mCurrentSpecial.getColumns() != null && mCurrentSpecial.getColumns().size() > 0) {
            List<Column> columns = mCurrentSpecial.getColumns();
            mColumns = columns;
            if (mColumns != null && mColumns.size() > 0) {
                columnPagerAdapter.notifyDataSetChanged();
            }
        }
    }


    private class MColumnPagerAdapter extends FragmentPagerAdapter {
        public MColumnPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a list fragment for one column, built from that column's id and the
            // special id; the pager asks only for positions below getCount.
            return SpecialListFragment.newInstance(mColumns.get(position).getId(), mSpecialId);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mColumns.get(position).getName();
        }

        @Override
        public int getCount() {
            if (mColumns != null) {
                return mColumns.size();
            }
            return 0;
        }
    }
}
