/*
 * Empty ViewPager page-change listener; every method does nothing, so a subclass can override just
 * the page events it cares about.
 */
package com.torvevo.xuyong.listener;

import androidx.viewpager.widget.ViewPager;

/**
 *  ViewPage Change
 */
public class SimplePageChangeListener implements ViewPager.OnPageChangeListener {


    public SimplePageChangeListener() {
        super();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
