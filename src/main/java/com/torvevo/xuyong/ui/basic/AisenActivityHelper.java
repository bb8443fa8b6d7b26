/*
 * Holds only the nested interface, which screens implement to say whether a swipe closes them.
 */
package com.torvevo.xuyong.ui.basic;

/**
 * Swipe-back support of the app's screens.
 */
public class AisenActivityHelper {

    /** A screen that can be closed by swiping; canSwipe tells whether the swipe is on. */
    public interface EnableSwipeback {
        boolean canSwipe();
    }
}
