/*
 * SeekBar that is drawn and touched vertically, with the top meaning the maximum value. onMeasure
 * measures with the width and height specs swapped and then swaps the result back. onSizeChanged
 * passes swapped sizes to the superclass, and onDraw rotates the canvas so that the horizontal
 * drawing fills the tall view. onTouchEvent maps the touch Y position straight to progress.
 * setThumbPos moves the thumb drawable that setThumb stored.
 */
package com.torvevo.xuyong.ui.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VolumeSeekBar extends SeekBar {

    /**
     * Set only by setThumb. setThumbPos dereferences it, so a thumb must be set before that call.
     */
    private Drawable mThumb;

    public VolumeSeekBar(Context context) {
        super(context);
    }

    public VolumeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VolumeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setThumb(Drawable thumb) {
        mThumb = thumb;
        super.setThumb(thumb);
    }

    /**
     * scale is the thumb's fraction along the bar. init is either a new top edge, or
     * Integer.MIN_VALUE to keep the thumb's current top and bottom.
     */
    public void setThumbPos(float scale, int init) {

        final int available = getHeight() + getPaddingLeft() - getPaddingRight();

        final int thumbWidth;
        final int thumbHeight;
        thumbWidth = mThumb.getIntrinsicWidth();
        thumbHeight = mThumb.getIntrinsicHeight();
        // Example: scale 0.5, available 200, thumb width 20 and thumb offset 10 give (int)(0.5 *
        // (200 - 20 + 5)) = 92. The offset is halved by integer division.
        int thumbpos = (int) (scale * (available - thumbWidth + getThumbOffset() / 2));
        int top;
        int bottom;
        if (init == Integer.MIN_VALUE) {
            Rect oldBounds = mThumb.getBounds();
            top = oldBounds.top;
            bottom = oldBounds.bottom;
        } else {
            top = init;
            bottom = top + thumbHeight;
        }
        final int left = thumbpos;
        final int right = left + thumbWidth;
        mThumb.setBounds(left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing the sizes swapped makes the superclass lay out the track along the view's
        // height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    // 调整进度条为纵向
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The measured size comes back in horizontal terms, so swapping it gives a tall, narrow
        // view.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());//宽高颠倒
    }
    @Override
    protected synchronized void onDraw(Canvas c){
        // After the -90 degree rotation the drawing would land above the view, and the translate
        // by the height brings it back into the visible area.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!isEnabled()) {
            // A disabled bar returns false, so the touch goes to its parents.
            return false;
        }

        int action = event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Example: max 100, height 400 and a touch at Y 100 give 100 - (int)(100 * 100 /
                // 400) = 75. setProgress clamps touches outside the view to 0..max and reports the
                // change with fromUser false.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                // Re-running onSizeChanged makes the superclass reposition the thumb for the new
                // progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
            case MotionEvent.ACTION_CANCEL:
                break;

        }
        // While the bar is enabled, every event, including cancel, is consumed, so the bar keeps
        // the whole gesture.
        return true;
    }


}
