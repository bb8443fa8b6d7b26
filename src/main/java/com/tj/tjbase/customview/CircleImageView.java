/*
 * Makes the view round by clipping to an outline rather than by reshaping the bitmap. init
 * installs a provider that computes a centred circle from the view's current size, and clipping
 * cuts everything drawn outside it. Gray theme support still comes from JImageView.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Image view clipped to the circle inscribed in its bounds (avatars).
 */
public class CircleImageView extends JImageView {

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The circle takes the shorter side and is centred along the longer one: a 200x100
                // view gives size 100, left 50 and top 0, so the oval is (50, 0, 150, 100).
                int size = Math.min(view.getWidth(), view.getHeight());
                int left = (view.getWidth() - size) / 2;
                int top = (view.getHeight() - size) / 2;
                outline.setOval(left, top, left + size, top + size);
            }
        });
        setClipToOutline(true);
    }
}
