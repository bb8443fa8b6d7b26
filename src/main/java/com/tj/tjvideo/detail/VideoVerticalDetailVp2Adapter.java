/*
 * FragmentStateAdapter that serves pages from a list the caller supplies through setFragments. It
 * returns the stored fragment for each position and reports the list size as the page count.
 */
package com.tj.tjvideo.detail;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoVerticalDetailVp2Adapter extends FragmentStateAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public VideoVerticalDetailVp2Adapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list change what the pager
     * serves.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A new empty VideoVerticalDetailFragment is returned only when setFragments was given
        // null.
        if (fragments != null) {
            return fragments.get(position);
        }
        Log.e("TAG", "执行了");
        return new VideoVerticalDetailFragment();
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
