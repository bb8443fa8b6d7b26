/*
 * Decodes a raw GIF into a Movie, sizes the view to it and redraws it frame after frame. onDraw
 * computes the frame time from uptimeMillis and movieStart, then posts the next invalidate while
 * not paused. Pausing freezes currentTime; resuming shifts movieStart so playback carries on from
 * that frame.
 */
package com.tj.tjshake.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放 raw 里的 GIF；暂停时停在当前帧
 */
public class GifView extends View {
    private Movie movie;
    private long movieStart;
    /**
     * Time in ms within one loop for the frame last drawn; it is kept while paused so the same
     * frame is redrawn.
     */
    private int currentTime;
    private boolean paused;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovieResource(int resId) {
        // decodeStream can return null, and onMeasure and onDraw both check for that.
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        requestLayout();
        invalidate();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        // Resuming continues from the frame shown when paused.
        if (!paused) {
            movieStart = SystemClock.uptimeMillis() - currentTime;
        }
        invalidate();
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null && movie.width() > 0 && movie.height() > 0) {
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        // A duration of 0 would make the modulo below throw, so 1000 ms is used instead. For
        // example, movieStart 1000, now 5300 and duration 2000 give 4300 % 2000 = 300.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        if (!paused) {
            currentTime = (int) ((SystemClock.uptimeMillis() - movieStart) % duration);
        }
        movie.setTime(currentTime);
        movie.draw(canvas, 0, 0);
        if (!paused) {
            postInvalidateOnAnimation();
        }
    }
}
