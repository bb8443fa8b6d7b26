/*
 * Adds app-level static helpers to the base-layer ViewUtils: finding picture resources by name,
 * painting text views and tab strips in theme colours, and resolving the theme's primary colour.
 * None of them keeps state.
 */
package com.torvevo.xuyong.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import com.torvevo.xuyong.R;

/**
 * View helpers of the app package, over the base layer's com.tj.tjbase.utils.ViewUtils.
 */
public class ViewUtils extends com.tj.tjbase.utils.ViewUtils {

    /**
     * The picture resource of that name (a mipmap, else a drawable, of the app); 0 when there is
     * none.
     */
    public static int getThemeImgResId(Context context, String name) {
        // getIdentifier gives 0 for an unknown name, so a missing mipmap falls through to the
        // drawable lookup, and 0 from both is returned as is.
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Draws the text and a rounded border (strokeWidthDp wide, corners radiusDp) in the theme
     * colour, over a clear fill.
     */
    public static void setDrawableThemeColor(Context context, TextView view, int strokeWidthDp, int radiusDp) {
        // Takes the colour resource itself; getThemeColor below resolves the theme attribute
        // instead.
        int themeColor = context.getResources().getColor(R.color.colorPrimary);
        view.setTextColor(themeColor);
        setDrawableBgColor(view, strokeWidthDp, themeColor, Color.TRANSPARENT, radiusDp);
    }

    /** A tab strip in a theme's colours: the indicator, the tab text and the selected tab's text. */
    public static void setTabRelColor(TabLayout tabLayout, int indicatorColor, int normalColor, int selectedColor) {
        tabLayout.setSelectedTabIndicatorColor(indicatorColor);
        tabLayout.setTabTextColors(normalColor, selectedColor);
    }

    /**
     * The theme's colorPrimary, resolved: resourceId is the colour resource the theme names.
     */
    public static TypedValue getThemeColor(Context context) {
        TypedValue typedValue = new TypedValue();
        // The final true follows references, so when the theme names a colour resource its id
        // lands in resourceId.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue;
    }
}
