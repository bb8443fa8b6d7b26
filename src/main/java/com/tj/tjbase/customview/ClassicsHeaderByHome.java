/*
 * Changes two settings on the library's classic header, and both constructors apply them.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Pull-to-refresh header of the home news lists: the classic arrow and text on a transparent
 * background, so the list's own background shows, without the last-update time.
 */
public class ClassicsHeaderByHome extends ClassicsHeader {

    public ClassicsHeaderByHome(Context context) {
        super(context);
        init();
    }

    public ClassicsHeaderByHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs after the superclass constructor has read the XML attributes, so these values replace
     * any primary colour or last-time setting given in the layout.
     */
    private void init() {
        setPrimaryColor(Color.TRANSPARENT);
        setEnableLastTime(false);
    }
}
