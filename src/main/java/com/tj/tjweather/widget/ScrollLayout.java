/*
 * Lays its children side by side, each as wide as the layout, and shows one at a time by
 * scrolling. onInterceptTouchEvent takes over a gesture once it moves past the touch slop;
 * onTouchEvent then drags the content and on release picks a screen for snapToScreen. snapToScreen
 * animates through the shared Scroller, which computeScroll steps frame by frame, and
 * currentScreen and the recorded down point are shared by these steps.
 */
package com.tj.tjweather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Horizontal pager of full-width screens (one per city in WeatherActivity). A sideways drag moves
 * the screens; on release it snaps to the nearest screen (or the next one after a fast swipe), and
 * every snap tells the OnScrollToNextListener which screen is now shown.
 */
public class ScrollLayout extends ViewGroup {

    public interface OnScrollToNextListener {
        void onScrollToNext(View view, int currentItem);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private OnScrollToNextListener onScrollToNextListener;
    /**
     * Index of the screen last snapped to; a fling counts from it, and layout returns to it after
     * a size change.
     */
    private int currentScreen;
    /**
     * Recorded in both touch methods, since after an intercept the DOWN went to a child and
     * onTouchEvent sees only later events.
     */
    private float downX;
    private float lastX;
    private long downTime;
    private boolean dragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollToNextListener(OnScrollToNextListener listener) {
        this.onScrollToNextListener = listener;
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Child i starts at i widths; a GONE child is skipped but keeps its slot, so
                // indexes stay equal to screen numbers.
                child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
            }
        }
        if (changed && scroller.isFinished()) {
            // After a size change, with no animation running, the current screen is put back in
            // view at the new width.
            scrollTo(currentScreen * width, 0);
        }
    }

    /** Shows the screen at whichScreen (clamped to the screens there are) and reports it. */
    public void snapToScreen(int whichScreen) {
        // With no children the clamp gives 0, and no listener call follows.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        currentScreen = whichScreen;
        int delta = whichScreen * getWidth() - getScrollX();
        if (delta != 0) {
            // 2 ms per pixel, capped at 600: a 200 px move takes 400 ms, a full 1080 px screen 600
            // ms.
            scroller.startScroll(getScrollX(), 0, delta, 0, Math.min(Math.abs(delta) * 2, 600));
            invalidate();
        }
        // The listener hears every snap, even one to the screen already shown.
        if (onScrollToNextListener != null && getChildCount() > 0) {
            onScrollToNextListener.onScrollToNext(getChildAt(whichScreen), whichScreen);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            downTime = ev.getEventTime();
            // A touch while an animation runs is taken at once, so the moving screens can be
            // caught.
            dragging = !scroller.isFinished();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = lastX = ev.getX();
                downTime = ev.getEventTime();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives positive dx and scrolls toward later screens; the
                // offset is clamped, so 3 screens of 1080 px allow 0 to 2160.
                int dx = (int) (lastX - ev.getX());
                lastX = ev.getX();
                int max = Math.max(0, (getChildCount() - 1) * getWidth());
                scrollTo(Math.max(0, Math.min(getScrollX() + dx, max)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                float moved = ev.getX() - downX;
                long time = Math.max(1, ev.getEventTime() - downTime);
                // Speed is in pixels per millisecond: 120 px in 100 ms gives 1.2, above 0.5, so
                // the swipe moves one screen whatever the offset; time is at least 1 ms to avoid
                // dividing by zero.
                boolean fling = Math.abs(moved) / time > 0.5f && Math.abs(moved) > touchSlop;
                if (fling) {
                    snapToScreen(currentScreen + (moved < 0 ? 1 : -1));
                } else {
                    int width = Math.max(1, getWidth());
                    // Otherwise the nearest screen wins: width 1080 with scrollX 600 gives
                    // (600+540)/1080 = 1, and scrollX 500 gives 0.
                    snapToScreen((getScrollX() + width / 2) / width);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
