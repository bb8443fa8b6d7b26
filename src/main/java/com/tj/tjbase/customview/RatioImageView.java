/*
 * Both setters call requestLayout, so a changed weight resizes the view on the next layout pass.
 * Once both weights are set, the ratio overrides the layout's height: whatever the parent offers,
 * the height is forced to the computed value.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image view whose height follows its width: height = width * verticalWeight / horizontalWeight,
 * e.g. 16 and 9 give a 16:9 picture. Until both weights are above 0 it measures like a plain
 * image view.
 */
public class RatioImageView extends JImageView {

    private int horizontalWeight;
    private int verticalWeight;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHorizontalWeight(int horizontalWeight) {
        this.horizontalWeight = horizontalWeight;
        requestLayout();
    }

    public void setVerticalWeight(int verticalWeight) {
        this.verticalWeight = verticalWeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A weight of 0 or below keeps the plain measuring, which also keeps the division below
        // from dividing by zero.
        if (horizontalWeight <= 0 || verticalWeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division truncates: width 1080 with horizontal 16 and vertical 9 gives 1080*9/16
        // = 607. A size of 0 in the width spec gives height 0.
        int height = width * verticalWeight / horizontalWeight;
        // Both sizes are passed as EXACTLY, so the image view cannot pick its own size from the
        // drawable.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
