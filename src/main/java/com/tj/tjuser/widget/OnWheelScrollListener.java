package com.tj.tjuser.widget;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() and onScrollingFinished() methods are called 
 * when wheel view is scrolled
 * <p>
 * <p>在滑轮开始滚动时，onScrollingStarted() 被调用
 * <p>在滑轮结束时，onScrollingFinished() 被调用
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
