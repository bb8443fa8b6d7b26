/*
 * A TabLayout whose only addition is setIndicatorColor, a shorter name for setting the
 * selected-tab indicator colour; tabs and pager wiring come from TabLayout itself.
 */
package com.torvevo.xuyong.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The home screen's column tab strip: one scrollable tab per page of the pager it is set up with.
 */
public class ImageTextSlidingTabLayout extends TabLayout {

    public ImageTextSlidingTabLayout(Context context) {
        super(context);
    }

    public ImageTextSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorColor(int color) {
        setSelectedTabIndicatorColor(color);
    }
}
