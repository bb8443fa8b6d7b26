/*
 * Builds one AnchorListFragment per category bean and passes it that category's id in a Bundle
 * under "categoryId". The page count and the tab titles both come from the category list given to
 * the constructor, so that list must not be null.
 */
package com.tj.tjanchorshow.pull.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tj.tjanchorshow.pull.AnchorListFragment;
import com.tj.tjanchorshow.pull.bean.AnchorCategoryListListBean;

import java.util.ArrayList;
import java.util.List;

public class AnchorTabVpAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentSet = new ArrayList<>();
    private List<AnchorCategoryListListBean> mFragmentTitle;

    public AnchorTabVpAdapter(FragmentManager fm, List<AnchorCategoryListListBean> mFragmentTitle) {
        super(fm);
        this.mFragmentTitle = mFragmentTitle;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made on each call, but FragmentPagerAdapter only asks for one when the
        // FragmentManager holds none for that position.
        AnchorListFragment fragment = new AnchorListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId",mFragmentTitle.get(position).getId());
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getCount() {
        return mFragmentTitle.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitle.get(position).getCategoryName();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for every page makes the pager drop and re-add each page on
        // notifyDataSetChanged. This lets a changed category list take effect.
        return POSITION_NONE;
    }
}
