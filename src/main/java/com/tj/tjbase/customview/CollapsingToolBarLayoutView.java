/*
 * Turns off the collapsing layout's own title drawing in every constructor. Only the constructor
 * actually used runs for an instance, whether it comes from code or from layout inflation, so each
 * one repeats the call.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * The collapsing header of the detail screens. It keeps no title of its own, so the screen's
 * toolbar and header views show the texts.
 */
public class CollapsingToolBarLayoutView extends CollapsingToolbarLayout {

    public CollapsingToolBarLayoutView(Context context) {
        super(context);
        setTitleEnabled(false);
    }

    public CollapsingToolBarLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTitleEnabled(false);
    }

    public CollapsingToolBarLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTitleEnabled(false);
    }
}
