/*
 * Scales each page's height by how far it is from the current page. The ViewPager passes a
 * position measured from the left edge of its padded area, and transformPage shifts it by the left
 * padding. The scale then runs linearly from 1 at position 0 down to MIN_SCALE at one page or more
 * away.
 */
package com.tj.tjbase.utils.banner;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks the height of the pages beside the current one, so the side pages a Banner shows next
 * to it look set back. The pager's left padding is taken into account, so the centred page is at
 * full height.
 */
public class PageScaleYTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        ViewParent parent = page.getParent();
        if (parent instanceof ViewPager) {
            ViewPager pager = (ViewPager) parent;
            int clientWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
            if (clientWidth > 0) {
                // Example: width 1080 with 100 px padding on each side leaves 880, so positions
                // shift by 100 / 880 ≈ 0.11.
                position -= (float) pager.getPaddingLeft() / clientWidth;
            }
        }
        float distance = Math.min(1f, Math.abs(position));
        page.setPivotY(page.getHeight() / 2f);
        // Half a page away gives 0.85 + 0.15 × 0.5 = 0.925; the centre pivot shrinks the top and
        // bottom equally.
        page.setScaleY(MIN_SCALE + (1 - MIN_SCALE) * (1 - distance));
    }
}
