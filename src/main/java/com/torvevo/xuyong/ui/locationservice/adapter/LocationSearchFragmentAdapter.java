/*
 * Pager adapter for the search screen with one page per category. Each page is titled by its
 * category name and shows a list fragment given the current search key and position. Count and
 * titles follow categoryList, which may be null and then yields no pages. FragmentPagerAdapter
 * reuses a fragment the FragmentManager already holds for a position instead of calling getItem.
 * For that reason, instantiateItem pushes the search key onto whichever fragment it returns, new
 * or reused.
 */
package com.torvevo.xuyong.ui.locationservice.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.amap.api.maps.model.LatLng;
import com.torvevo.xuyong.ui.basic.EmptyFragment;
import com.torvevo.xuyong.ui.locationservice.LocationServiceListFragment;
import com.torvevo.xuyong.ui.locationservice.module.LocationCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchFragmentAdapter extends FragmentPagerAdapter {
    private List<LocationCategoryBean> categoryList = new ArrayList<>();
    private String searchKey;
    private LatLng myLatLng;

    public LocationSearchFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list itself, so later changes to that list change the pages.
     */
    public void setCategoryList(List<LocationCategoryBean> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * Reaches existing fragments only when instantiateItem next runs for their position.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setMyLatLng(LatLng myLatLng) {
        this.myLatLng = myLatLng;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        // Applied on every instantiation, so a reattached fragment from an earlier adapter also
        // gets the current key.
        if(obj != null && obj instanceof LocationServiceListFragment){
            ((LocationServiceListFragment)obj).setSearchKey(searchKey);
        }
        return obj;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position past the end of the list falls back to an EmptyFragment.
        if(categoryList != null && categoryList.size() > position){
            LocationServiceListFragment listFragment = LocationServiceListFragment.newsInstance(categoryList.get(position));
            listFragment.setSearchKey(searchKey);
            listFragment.setMyLatLng(myLatLng);
            return listFragment;
        } else {
            return new EmptyFragment();
        }
    }

    @Override
    public int getCount() {
        return categoryList == null ? 0 : categoryList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if(categoryList == null){
            return null;
        }
        return categoryList.get(position).getCategoryName();
    }
}
