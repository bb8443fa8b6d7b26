/*
 * Completion callback carrying a success flag and an integer count.
 */
package com.tj.tjbase.function.shakes;

public interface CallbackInterface1 {

    void onComplete(boolean isSuc, int count);

}
