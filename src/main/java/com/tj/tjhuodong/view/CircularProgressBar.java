/*
 * Draws a white ring stroke sized to the view. setProgress and setIndeterminateMode only store
 * their state and then ask for a redraw. onDraw then picks the mode: a fixed sweep from 12
 * o'clock, or a quarter arc that moves forward 6° on each frame and schedules the next frame.
 */
package com.tj.tjhuodong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress of the upload dialog: an arc of progress percent, or a spinning quarter arc in
 * indeterminate mode.
 */
public class CircularProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean indeterminateMode;
    /**
     * Always kept between 0 and 100 by setProgress.
     */
    private float progress;
    /**
     * Only changes in indeterminate mode; it moves through 0, 6, … 354 and then wraps back to 0.
     */
    private float startAngle;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Sets an 8 dp stroke; for example, at density 3 the stroke is 24 px wide.
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void setIndeterminateMode(boolean indeterminateMode) {
        this.indeterminateMode = indeterminateMode;
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamps to 0..100; for example, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the oval by half the stroke, so the stroke is not clipped at the view's edges
        // (for a 24 px stroke, the inset is 12 px).
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        if (indeterminateMode) {
            canvas.drawArc(oval, startAngle, 90, false, paint);
            startAngle = (startAngle + 6) % 360;
            // Schedules the next frame; the spin goes on only while this branch keeps running, so
            // turning the mode off stops it.
            postInvalidateOnAnimation();
        } else {
            // Starts at -90° (12 o'clock) and sweeps clockwise; for example, progress 25 gives a
            // 90° sweep that ends at 3 o'clock.
            canvas.drawArc(oval, -90, 360 * progress / 100, false, paint);
        }
    }
}
