/*
 * Supplies the tabs of a fragment pager from a list of column beans. Each column becomes a page
 * titled by its name. The column whose id is 2 gets the follow-list fragment, and every other
 * column gets the newest-list fragment built with its id. setTabColumns must be called before the
 * pager asks for items, because getItem and getPageTitle read the list without a null check.
 */
package com.tj.tjmediasub.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tj.tjmediasub.bean.MediaColumnBean;
import com.tj.tjmediasub.fragment.MediaFollowListFragment;
import com.tj.tjmediasub.fragment.MediaNewestListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *@classname: MediaHomePagerAdapter
 *@desc: 主播栏目adapter
 */
public class MediaHomePagerAdapter extends FragmentStatePagerAdapter {
    public static final String TAG = MediaHomePagerAdapter.class.getSimpleName();
    private Context context;

    private List<MediaColumnBean> tabColumns;

    public void setTabColumns(List<MediaColumnBean> list) {
        // A null list is replaced by an empty one, so getCount returns zero.
        this.tabColumns = list == null ? new ArrayList<MediaColumnBean>() : list;
    }


    public MediaHomePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;

    }


    @Override
    public Fragment getItem(int position) {
        MediaColumnBean model = tabColumns.get(position);
        // Example: columns with ids 1, 2 and 3 give a newest page, a follow page and a newest
        // page.
        if (model.getId() == 2) {
            return MediaFollowListFragment.newInstance();
        }
        return MediaNewestListFragment.newInstance(model.getId());
    }

    @Override
    public int getCount() {
        return tabColumns != null ? tabColumns.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        MediaColumnBean tab = tabColumns.get(position);
        return tab.getName();
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * item POSITION_NONE销毁，刷新
     *
     * @param object item
     * @return POSITION_NONE销毁，刷新 POSITION_UNCHANGED 不刷新
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
