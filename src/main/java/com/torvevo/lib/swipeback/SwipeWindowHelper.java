/*
 * Receives every touch from the activity's dispatchTouchEvent. On ACTION_DOWN it decides whether a
 * swipe starts. On each move it shifts the decor view's first child, and on release it either
 * finishes the activity or animates the child back. Three fields hold the gesture state and are
 * reset on each down event.
 */
package com.torvevo.lib.swipeback;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swipe-back from the left edge: the window's content follows the finger and the activity
 * finishes when it is let go past a third of the width; otherwise it slides back. Only an
 * activity that has another one below it can be swiped away.
 */
public class SwipeWindowHelper {

    public interface OnGetActivityLifecycleHelper {
        ActivityLifecycleHelper getActivityLifecycleHelper();
    }

    private final Activity activity;
    private final int edge;
    private OnGetActivityLifecycleHelper lifecycleHelperGetter;
    private boolean dragging;
    private boolean cancelSent;
    private float downX;

    public SwipeWindowHelper(Activity activity) {
        this.activity = activity;
        // The start zone is 20 dp converted to pixels, for example 60 px at density 3.
        this.edge = (int) (20 * activity.getResources().getDisplayMetrics().density);
    }

    public void setOnGetActivityLifecycleHelper(OnGetActivityLifecycleHelper getter) {
        this.lifecycleHelperGetter = getter;
    }

    private boolean hasActivityBelow() {
        if (lifecycleHelperGetter == null) {
            return false;
        }
        ActivityLifecycleHelper helper = lifecycleHelperGetter.getActivityLifecycleHelper();
        // Swiping is refused without a getter, without a helper, or without an activity below. The
        // bottom activity therefore never finishes this way.
        return helper != null && helper.getPreActivity(activity) != null;
    }

    private View content() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return decor.getChildCount() > 0 ? decor.getChildAt(0) : decor;
    }

    /** Returns true when the event belongs to a swipe and must not reach the views. */
    public boolean processTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A gesture is a swipe only when it starts inside the edge zone. The down event
                // itself still reaches the views.
                dragging = ev.getX() <= edge && hasActivityBelow();
                cancelSent = false;
                downX = ev.getX();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The first move of a swipe sends the views one cancel copy of the event, so a
                    // button pressed under the finger does not fire when the swipe ends.
                    if (!cancelSent) {
                        cancelSent = true;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        activity.getWindow().superDispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    // Clamped at zero, so dragging left of the start point never shifts the
                    // content leftwards.
                    content().setTranslationX(Math.max(0, ev.getX() - downX));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                View view = content();
                // Finishing needs a release past a third of the width, for example beyond 360 px
                // on a 1080 px view. A cancel always slides back.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && view.getTranslationX() > view.getWidth() / 3f) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                } else {
                    view.animate().translationX(0).setDuration(150).start();
                }
                return true;
            default:
                return dragging;
        }
    }
}
