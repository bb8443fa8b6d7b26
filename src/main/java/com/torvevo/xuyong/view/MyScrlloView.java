/*
 * A ScrollView that takes over touch events only for mostly vertical drags, so child views keep
 * horizontal drags. The gesture detector's onScroll result decides, comparing vertical distance
 * with horizontal distance.
 */
package com.torvevo.xuyong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 只在纵向滑动时拦截触摸事件，避免与内部水平滑动冲突的ScrollView
 */
public class MyScrlloView extends ScrollView {
    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;
    
    public MyScrlloView(Context context, AttributeSet set) {
        super(context, set);
        mGestureDetector = new GestureDetector(new YScrollDetector());
        setFadingEdgeLength(0);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both conditions must hold. The detector returns true only when onScroll does, so a down
        // event or a drag with more horizontal than vertical movement (for example dx 30, dy 10)
        // is not intercepted.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }
    
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
