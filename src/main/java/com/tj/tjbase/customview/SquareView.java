/*
 * Sizes a RelativeLayout so its height is derived from the width it is offered and the
 * scaleWidth:scaleHeight ratio. setScale stores a new ratio and asks for layout, and onMeasure
 * applies it on the next pass.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Container whose height follows its width. Square until setScale gives another ratio, e.g.
 * setScale(16, 9) for a video frame or a poster's own width and height.
 */
public class SquareView extends RelativeLayout {

    private int scaleWidth = 1;
    private int scaleHeight = 1;

    public SquareView(Context context) {
        super(context);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the width:height ratio. Values of 0 or less are ignored and the old ratio stays.
     */
    public void setScale(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        scaleWidth = width;
        scaleHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The multiply is done in long so width × scaleHeight cannot overflow int before the
        // division, and the fraction is dropped. For example, width 1080 with setScale(16, 9)
        // gives 1080 × 9 / 16 = 607.
        int height = (int) ((long) width * scaleHeight / scaleWidth);
        // Both specs are forced EXACTLY, so the parent's height spec is ignored and children are
        // measured against the derived size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
