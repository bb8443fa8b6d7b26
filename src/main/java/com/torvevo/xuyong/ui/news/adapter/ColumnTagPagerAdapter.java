/*
 * Supplies one NewsRainbowTagPagingListFragment per channel in the tab list, built from that
 * channel's id. It holds only the list reference given to setTabColumns, so later changes to that
 * list show up after notifyDataSetChanged. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * visible page is resumed.
 */
package com.torvevo.xuyong.ui.news.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.ui.news.NewsRainbowTagPagingListFragment;

import java.util.List;

public class ColumnTagPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private List<Column> tabColumns;

    public void setTabColumns(List<Column> tabColumns) {
        this.tabColumns = tabColumns;
    }

    public ColumnTagPagerAdapter(@NonNull FragmentManager fm, Context context) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position indexes straight into tabColumns; while the list is null, getCount reports
        // zero pages.
        int id = tabColumns.get(position).getId();
        return NewsRainbowTagPagingListFragment.newInstance(id);
    }

    @Override
    public int getCount() {
        if (tabColumns != null) {
            return tabColumns.size();
        }
        return 0;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE treats every existing page as removed on each data change, so
        // pages are rebuilt from the current list.
        return POSITION_NONE;
    }
}
