/*
 * Routes every touch through a SwipeWindowHelper, made lazily, before the normal dispatch. The
 * helper only allows a swipe once a lifecycle-helper getter has been set.
 */
package com.torvevo.lib.swipeback;

import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that can be closed by a swipe from the left edge (see SwipeWindowHelper).
 */
public class SwipeBackBaseActivity extends AppCompatActivity {

    private SwipeWindowHelper swipeWindowHelper;

    public void setOnGetActivityLifecycleHelper(SwipeWindowHelper.OnGetActivityLifecycleHelper getter) {
        getSwipeWindowHelper().setOnGetActivityLifecycleHelper(getter);
    }

    private SwipeWindowHelper getSwipeWindowHelper() {
        if (swipeWindowHelper == null) {
            swipeWindowHelper = new SwipeWindowHelper(this);
        }
        return swipeWindowHelper;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the helper claims the event as part of a swipe, the views never see it. Otherwise
        // normal dispatch continues.
        if (getSwipeWindowHelper().processTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
